/*
 * Abstract RelativeLayout base whose subclasses take navigation info, a night flag and an expand
 * flag, while this class supplies a drawable ID table and empty defaults for optional hooks.
 */
package com.amap.api.col.n3;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.amap.api.navi.model.InnerNaviInfo;
import com.hebang.cloudprint.R;

public abstract class ll extends RelativeLayout
{
	/**
	 * Filled with 17 drawable resource IDs in the constructor and left protected so subclasses can
	 * read it.
	 */
	protected int[] a;
	
	public ll(Context context)
	{
		super(context, null);
		a= (new int[] {
	            R.drawable.file_icon_wma,  R.drawable.file_icon_wma, 2130837745, 2130837746, 2130837747,
	            2130837748, 2130837749, 2130837750, 2130837751, 2130837752, 
	            2130837738, 2130837739, 2130837740, 2130837741,
	            2130837742, 2130837743, 2130837744
	    });
	}
	
	/**
	 * Returns null unless overridden, so callers must handle a missing button.
	 */
	public Button a(){
	    return null;
	}

	public abstract void a(InnerNaviInfo naviinfo);
	
	public abstract void a(boolean isNight);
	
	public abstract void b();
	
	public void a(int index){
	}

	public abstract void c(boolean isexpan);

	public void b(boolean visible)
	{
	}
    
}
