/*
 * Holds references to one row's child views so they are looked up once per row.
 */
package com.dorrobex.UIListEdit.ViewUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.UIListEdit.widget.CircleImageView;

public class ViewHolder {

    public LinearLayout remarkGroupLayout;
    public View mBorder;
    public RelativeLayout mFrontView;
    public TextView noKeyPersonTxt;
    public FrameLayout leftLayout;
    public TextView jobTitle;
    /**
     * Declared as CircleImageView so ImageLoader.show rounds the row image.
     */
    public CircleImageView mItemIv;
    public TextView mTitleTv;
    public TextView mSubTitleTv;
    public TextView mRemarkTv;
    public ImageView mIconIv;
    public TextView labelTxt;
    public ImageView deleteIcon;
    public ImageView selectIcon;
}
