/*
 * Shows a list of ItemData records as rows built from the "uilistedit_item_layout" resource, and
 * edits that list in place. getView builds each row in order. createViewHolder finds the row's
 * views, setItemData fills in text and images, and setItemStyles applies Config sizes, colors and
 * alignment plus the current mode's left column. Rows not marked forbidden get click listeners,
 * and forbidden rows get override colors instead. Selecting or deleting a row changes the shared
 * mItemDatas list and reports an event to the UZModuleContext. The static flag
 * Constants.hasTopData turns row 0 into a taller header row.
 */
package com.dorrobex.UIListEdit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.UIListEdit.ViewUtils.ImageLoader;
import com.dorrobex.UIListEdit.ViewUtils.ViewHolder;
import com.dorrobex.UIListEdit.ViewUtils.ViewUtil;
import com.dorrobex.UIListEdit.constants.Constants;
import com.dorrobex.UIListEdit.data.Config;
import com.dorrobex.UIListEdit.data.ItemData;
import com.dorrobex.UIListEdit.data.Utils;
import com.dorrobex.UIListEdit.swipeList.SwipeMenuLayout;
import com.dorrobex.UIListEdit.widget.CircleImageView;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomListAdapter extends BaseAdapter {

    /**
     * These mode strings are compared with equals in setItemStyles. A mode value matching none of
     * them leaves every row's left column hidden with the 21dp image and border inset, so it looks
     * the same as normal mode.
     */
    public static String MODE_NORMAL = "normal";
    public static String MODE_SELECTED = "select";
    public static String MODE_DELETE = "delete";
    /**
     * These three event strings are sent as the "eventType" field of the JSON that callback passes
     * to the module context.
     */
    public static String EVENT_TYPE_DELETE = "deleted";
    public static String EVENT_TYPE_SELECTED = "selected";
    public static String EVENT_TYPE_UNSELECTED = "unselected";

    private ImageLoader mLoader;
    /**
     * This border is replaced with a new instance in setItemData for each row that has a job
     * title, so the stroke set in the constructor only covers the first instance.
     */
    private GradientDrawable jobTitleBorder = new GradientDrawable();
    /**
     * The mode starts as normal; setMode changes it and rebinds every visible row, because
     * setItemStyles reads it on each getView.
     */
    private String mode = MODE_NORMAL;

    private Context mContext;
    private UZModuleContext mModuleContext;
    private UZWidgetInfo mWInfo;
    private Config mConfig;
    /**
     * The placeholder may be null when the configured path yields no bitmap. setItemData then
     * shows an empty image instead.
     */
    private Bitmap placeHolderBitmap;
    /**
     * Each of the three icon bitmaps is first read from its configured path and falls back to a
     * bundled drawable when that read returns null.
     */
    private Bitmap selectedIcon;
    private Bitmap normalIcon;
    private Bitmap deleteIcon;


    /**
     * The caller's list is kept by reference, not copied. Changes made here (deletes, inserts,
     * selection flags) are visible to whoever passed it in, and outside changes show only after
     * notifyDataSetChanged.
     */
    private ArrayList<ItemData> mItemDatas;

    /**
     * The constructor loads every bitmap once, so getView only assigns bitmaps and never decodes
     * these shared icons again.
     */
    public CustomListAdapter(Context context, UZModuleContext uzContxt, ArrayList<ItemData> itemDatas, Config config, UZWidgetInfo wInfo) {
        mContext = context;
        mConfig = config;
        mItemDatas = itemDatas;
        mWInfo = wInfo;
        // This writes a static field, so when several adapters exist, the last one constructed
        // sets the row height that other code reads from Constants.
        Constants.LIST_ITEM_HEIGHT = UZUtility.dipToPix(mConfig.itemHeight);
        mModuleContext = uzContxt;
        mLoader = new ImageLoader();
        // The placeholder is handed to the ImageLoader too, so network images can show it while
        // loading.
        placeHolderBitmap = Utils.getBitmapFromLocal(config.itemPlaceholderImg,wInfo);
        mLoader.setPlaceHolderBitmap(placeHolderBitmap);
        jobTitleBorder.setStroke(1, 0x33000000);

        // makeRealPath resolves each configured icon path through the module context before the
        // bitmap is read from local storage.
        selectedIcon = UZUtility.getLocalImage(uzContxt.makeRealPath(mConfig.itemSelectedIcon));
        normalIcon = UZUtility.getLocalImage(uzContxt.makeRealPath(mConfig.itemNormalIcon));
        deleteIcon = UZUtility.getLocalImage(uzContxt.makeRealPath(mConfig.itemDeleteIcon));

        // The fallback drawable IDs are looked up by name at run time through UZResourcesIDFinder,
        // not through a generated R class.
        if(selectedIcon == null) {
            int selectedIconId = UZResourcesIDFinder.getResDrawableID("uilist_edit_selected");
            selectedIcon = BitmapFactory.decodeResource(mContext.getResources(), selectedIconId);
        }

        if(normalIcon == null) {
            int normalIconId = UZResourcesIDFinder.getResDrawableID("uilist_edit_unselect");
            normalIcon = BitmapFactory.decodeResource(mContext.getResources(), normalIconId);
        }

        if(deleteIcon == null) {
            int deleteIconId = UZResourcesIDFinder.getResDrawableID("uilist_edit_delete");
            deleteIcon = BitmapFactory.decodeResource(mContext.getResources(), deleteIconId);
        }

    }

    /**
     * Changing the mode triggers a rebind, so visible rows switch their left column (select icon,
     * delete icon or none) straight away.
     */
    public void setMode(String mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    public String getMode(){
        return mode;
    }

    /**
     * Walks the list in order and collects the index of each row whose isSelected flag is set. For
     * example, flags [true, false, true] give [0, 2]. A null list gives an empty result, never
     * null.
     */
    public ArrayList<Integer> getSelectedIndexs(){
        ArrayList<Integer> indexs = new ArrayList<Integer>();
        if(mItemDatas != null){
            for(int i = 0;i < mItemDatas.size();i++){
                if(mItemDatas.get(i).isSelected){
                    indexs.add(i);
                }
            }
        }

        return indexs;
    }

    /**
     * Returns the live list, so a caller that changes it must call notifyDataSetChanged or setData
     * for rows to update.
     */
    public ArrayList<ItemData> getItemDatas(){
        return mItemDatas;
    }

    /**
     * The new list replaces the old one by reference, and every later edit through this adapter
     * changes the caller's list.
     */
    public void setData(ArrayList<ItemData> itemDatas){
        mItemDatas = itemDatas ;
        notifyDataSetChanged();

    }

    /*
        删除一项数据
     */
    public void deleteItem(int index) {
        // A null list is ignored silently. An index outside 0..size-1 makes ArrayList.remove throw
        // IndexOutOfBoundsException before any rebind.
        if(mItemDatas != null) {
            mItemDatas.remove(index);
            notifyDataSetChanged();
        }

    }

    /*
        删除所有数据
     */
    public void deleteAllData() {
        // Clearing keeps the same list object, so other holders of it also see it emptied.
        if(mItemDatas != null) {
            mItemDatas.clear();
            notifyDataSetChanged();
        }
    }

    /*
        在某个位置插入数据
     */
    public void insertData(int index, ItemData itemData) {
        // Valid indexes run from 0 to size inclusive. Inserting at size appends, and a larger
        // index throws before notifyDataSetChanged runs.
        if(mItemDatas != null) {
            mItemDatas.add(index, itemData);
            notifyDataSetChanged();
        }
    }

    /*
        将一组数据追加到最后
     */
    public void appendData(ArrayList<ItemData> datas) {
        // A null argument makes ArrayList.addAll throw NullPointerException. A null internal list
        // skips the append entirely.
        if(mItemDatas != null)  {
            mItemDatas.addAll(datas);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        // Unlike the edit methods, this has no null check, so the list must be set before the
        // adapter is attached to a view.
        return mItemDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ItemData. Code calling getItem gets an Integer equal
        // to the position argument.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a fresh row and a new ViewHolder, so no
        // state carries over from an earlier row.
        final ItemData curItemData = mItemDatas.get(position);
        int itemViewId = UZResourcesIDFinder.getResLayoutID("uilistedit_item_layout");
        View view = View.inflate(mContext,itemViewId, null);
        final ViewHolder viewHolder = createViewHolder(view);
        view.setTag(viewHolder);
        setItemData(viewHolder, curItemData);
        // Content is filled before styles, and setItemStyles then replaces the layout params of
        // views such as the image and title.
        setItemStyles(viewHolder, mConfig,position);

        // The select icon reflects the stored flag on every bind, so a rebind after setMode or a
        // delete keeps each row's earlier selection.
        if(curItemData.isSelected){
            viewHolder.selectIcon.setImageBitmap(selectedIcon);
        }else {
            viewHolder.selectIcon.setImageBitmap(normalIcon);
        }

        viewHolder.deleteIcon.setImageBitmap(deleteIcon);

        // Forbidden rows get no listeners at all, so taps on their left column or icons do
        // nothing.
        if(!curItemData.forbidden){
            setClickListener(viewHolder,position,curItemData);
        }

        // Forbidden colors are applied after setItemStyles so that they override its title,
        // subtitle, remark and background settings.
        if(curItemData.forbidden) {
            setForbidenStyle(viewHolder,mConfig);
        }

        return view;
    }

    /**
     * The position and itemData are captured when the row is bound. Each listener therefore uses
     * the row's position at that time, not at the time of the click.
     */
    public void setClickListener(final ViewHolder viewHolder, final int position, final ItemData itemData){
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere in the left column is forwarded to whichever icon the mode shows.
                // In select mode the select icon is visible; otherwise the delete icon's handler
                // runs, even while that column is hidden.
                if(viewHolder.selectIcon.getVisibility() == View.VISIBLE){
                    viewHolder.selectIcon.performClick();
                }else {
                    viewHolder.deleteIcon.performClick();
                }

            }
        });

        viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling flips isSelected and swaps the bitmap directly, without
                // notifyDataSetChanged, so only this row changes. It then reports "selected" or
                // "unselected" with the bound position.
                if(itemData.isSelected){
                    viewHolder.selectIcon.setImageBitmap(normalIcon);
                    itemData.isSelected = false;
                    callback(mModuleContext,EVENT_TYPE_UNSELECTED,position);
                }else {
                    viewHolder.selectIcon.setImageBitmap(selectedIcon);
                    itemData.isSelected = true;
                    callback(mModuleContext,EVENT_TYPE_SELECTED,position);
                }
            }
        });

        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed by object rather than by index. The reported index is the
                // position captured at bind time, and the rebind that follows gives the later rows
                // their new, shifted positions.
                mItemDatas.remove(itemData);
                callback(mModuleContext,EVENT_TYPE_DELETE,position);
                notifyDataSetChanged();

            }
        });
        // These empty listeners make the image, remark icon and remark text clickable. Android
        // then lets those views take the taps on them instead of passing them to the row.
        viewHolder.mItemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHolder.mIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewHolder.mRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /*
        设置item的样式，样式只属于与配置不会随着数据一直改变而改变
     */
    public void setItemStyles(ViewHolder viewHolder, Config config,int position) {
        // Styles come only from Config and the current mode, plus the position for the header and
        // border rules, not from the row's data.
        viewHolder.mBorder.setBackgroundColor(config.borderColor);
        // The border thickness is borderWidth times one dip in pixels, rounded. For example, at 3
        // pixels per dip a width of 0.5 gives 1.5, which rounds to 2 pixels.
        int borderHeight = (int) Math.round(UZUtility.dipToPix(1) * config.borderWidth);
        RelativeLayout.LayoutParams vLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, borderHeight);

        // The 21dp side inset matches the image's default left margin, so the divider lines up
        // with the image column.
        int borderSideMargin = UZUtility.dipToPix(21);
        vLayoutParams.leftMargin = borderSideMargin;
        vLayoutParams.rightMargin = borderSideMargin;

        vLayoutParams.addRule(RelativeLayout.RIGHT_OF,viewHolder.leftLayout.getId());
        viewHolder.mBorder.setLayoutParams(vLayoutParams);

        // The left column takes the image height, so its select or delete icon area matches the
        // row image.
        viewHolder.leftLayout.getLayoutParams().height = UZUtility.dipToPix(config.itemImgHeight);
        // The divider above a row is hidden for row 0 in every case, and also for row 1 when a
        // header row exists. For example, with hasTopData, rows 0 and 1 have no divider and row 2
        // shows one.
        if(position <= 1 && Constants.hasTopData){
            viewHolder.mBorder.setVisibility(View.GONE);
        }else {
            viewHolder.mBorder.setVisibility(View.VISIBLE);
            if(position == 0){
                viewHolder.mBorder.setVisibility(View.GONE);
            }
        }

        // Row 0 becomes a header only when Constants.hasTopData is set. It is itemHeight plus two
        // HEADER_HEIGHT when its showData is true, or plus one HEADER_HEIGHT with only the
        // no-key-person text when false. Every other row is exactly itemHeight.
        FrameLayout.LayoutParams fLayoutParams = null;
        // front view -length
        if (position == 0 && mItemDatas.get(0).showData && Constants.hasTopData) {
            fLayoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UZUtility.dipToPix(config.itemHeight) + SwipeMenuLayout.HEADER_HEIGHT * 2);
            viewHolder.mItemIv.setVisibility(View.VISIBLE);
            viewHolder.jobTitle.setVisibility(View.VISIBLE);
            viewHolder.labelTxt.setVisibility(View.VISIBLE);
            viewHolder.mSubTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mRemarkTv.setVisibility(View.VISIBLE);
            viewHolder.noKeyPersonTxt.setVisibility(View.GONE);
        } else if (position == 0 && !mItemDatas.get(0).showData && Constants.hasTopData) {
            // INVISIBLE is used rather than GONE, so the hidden views still take their space and
            // the row's layout stays the same size.
            fLayoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UZUtility.dipToPix(config.itemHeight) + SwipeMenuLayout.HEADER_HEIGHT);
            viewHolder.mItemIv.setVisibility(View.INVISIBLE);
            viewHolder.jobTitle.setVisibility(View.INVISIBLE);
            viewHolder.labelTxt.setVisibility(View.INVISIBLE);
            viewHolder.mSubTitleTv.setVisibility(View.INVISIBLE);
            viewHolder.mTitleTv.setVisibility(View.INVISIBLE);
            viewHolder.mRemarkTv.setVisibility(View.INVISIBLE);
            viewHolder.noKeyPersonTxt.setVisibility(View.VISIBLE);
        } else {
            fLayoutParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UZUtility.dipToPix(config.itemHeight));
            viewHolder.mItemIv.setVisibility(View.VISIBLE);
            viewHolder.jobTitle.setVisibility(View.VISIBLE);
            viewHolder.labelTxt.setVisibility(View.VISIBLE);
            viewHolder.mSubTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mRemarkTv.setVisibility(View.VISIBLE);
            viewHolder.noKeyPersonTxt.setVisibility(View.GONE);
        }
        // The left column is hidden first, and the mode block at the end shows it again for select
        // and delete modes.
        viewHolder.leftLayout.setVisibility(View.GONE);
        viewHolder.mFrontView.setLayoutParams(fLayoutParams);
        // The background is a state drawable built from the normal and active colors, so a pressed
        // row shows itemActiveBgColor.
        viewHolder.mFrontView.setBackgroundDrawable(ViewUtil.addStateDrawable(config.itemBgColor, config.itemActiveBgColor));

        // image
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(UZUtility.dipToPix(config.itemImgWidth),
                UZUtility.dipToPix(config.itemImgHeight));
        // This is half the vertical gap between row and image, in pixels. For example, 140 pixels
        // of row and 100 of image give 20, which is used as the right margin of the remark text
        // and icon.
        int space = (UZUtility.dipToPix(config.itemHeight) - UZUtility.dipToPix(config.itemImgHeight)) / 2;
        // The 21dp left margin is the default for normal mode. updateImageLayoutParams later
        // resets it to 0 when the left column is shown.
        imgLayoutParams.leftMargin = UZUtility.dipToPix(21);
        imgLayoutParams.rightMargin = UZUtility.dipToPix(15);
        imgLayoutParams.topMargin = UZUtility.dipToPix(20);
        imgLayoutParams.addRule(RelativeLayout.RIGHT_OF,viewHolder.leftLayout.getId());
        viewHolder.mItemIv.setLayoutParams(imgLayoutParams);

        // Only "left", "center" or "right" (after trim) add position rules. Any other value leaves
        // just the LEFT_OF rule added below, and a null align string makes trim throw.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if ("left".equals(config.itemTitleAlign.trim())) {
            titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, viewHolder.mItemIv.getId());
            titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewHolder.mItemIv.getId());
        }
        if ("center".equals(config.itemTitleAlign.trim())) {
            titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewHolder.mItemIv.getId());
        }
        if ("right".equals(config.itemTitleAlign.trim())) {
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewHolder.mItemIv.getId());
        }

        viewHolder.mTitleTv.setLayoutParams(titleLayoutParams);
        viewHolder.mTitleTv.setTextColor(config.itemTitleColor);
        viewHolder.mTitleTv.setTextSize(config.itemTitleSize);
        // setMaxWidth takes pixels, and the config value is passed without dipToPix, unlike the
        // other sizes here.
        viewHolder.mTitleTv.setMaxWidth(config.itemTitleMaxWidth);

        // sub title
        RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if ("left".equals(config.itemSubTitleAlign.trim())) {
            subTitleLayoutParams.addRule(RelativeLayout.RIGHT_OF, viewHolder.mItemIv.getId());
            subTitleLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.mItemIv.getId());
        }
        if ("center".equals(config.itemSubTitleAlign.trim())) {
            subTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            subTitleLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.mItemIv.getId());
        }
        if ("right".equals(config.itemSubTitleAlign.trim())) {
            subTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            subTitleLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.mItemIv.getId());
        }

        viewHolder.mSubTitleTv.setLayoutParams(subTitleLayoutParams);
        viewHolder.mSubTitleTv.setTextColor(config.itemSubTitleColor);
        viewHolder.mSubTitleTv.setTextSize(config.itemSubTitleSize);
        viewHolder.jobTitle.setTextColor(config.itemJobTitleColor);
        viewHolder.jobTitle.setTextSize(config.itemJobTitleSize);
        viewHolder.labelTxt.setTextColor(config.itemLabelColor);
        viewHolder.labelTxt.setTextSize(config.itemLabelSize);
        // remark
        LinearLayout.LayoutParams remarkLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remarkLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The remark text and its icon sit in a LinearLayout, so they take LinearLayout params
        // rather than RelativeLayout ones.
        remarkLayoutParams.rightMargin = space;
        viewHolder.mRemarkTv.setLayoutParams(remarkLayoutParams);
        viewHolder.mRemarkTv.setTextSize(config.itemRemarkSize);
        viewHolder.mRemarkTv.setTextColor(config.itemRemarkColor);

        // icon
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(UZUtility.dipToPix(config.itemRemarkIconWidth),
                UZUtility.dipToPix(config.itemRemarkIconWidth));
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        iconLayoutParams.rightMargin = space;
        viewHolder.mIconIv.setLayoutParams(iconLayoutParams);

        // The same params objects are already installed on the title and subtitle views. Adding
        // LEFT_OF here still takes effect, because layout runs after getView returns.
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, viewHolder.remarkGroupLayout.getId());
        subTitleLayoutParams.addRule(RelativeLayout.LEFT_OF, viewHolder.remarkGroupLayout.getId());

        // Normal mode hides the left column and gives the image and border a 21dp left margin.
        if(MODE_NORMAL.equals(mode)){
            viewHolder.leftLayout.setVisibility(View.GONE);
            fLayoutParams.leftMargin = 0;
            updateImageLayoutParams(viewHolder.mItemIv,viewHolder.mBorder,UZUtility.dipToPix(21));
        }else if(MODE_SELECTED.equals(mode)){
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.deleteIcon.setVisibility(View.GONE);
            updateImageLayoutParams(viewHolder.mItemIv,viewHolder.mBorder,0);
        }else if(MODE_DELETE.equals(mode)){
            // In delete mode, row 0 never gets a delete icon. It keeps the hidden left column and
            // the 21dp margins set earlier, while rows from 1 onward show the delete icon.
            if (position > 0) {
                viewHolder.leftLayout.setVisibility(View.VISIBLE);
                viewHolder.selectIcon.setVisibility(View.GONE);
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
                updateImageLayoutParams(viewHolder.mItemIv,viewHolder.mBorder,0);
            }
        }
    }

    /**
     * Changes the image's and border's existing params in place and casts them to RelativeLayout
     * params. It must run after setItemStyles has installed those params, and the new margins
     * apply at the next layout pass.
     */
    public void updateImageLayoutParams(CircleImageView img,View border, int leftMargin){
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        imgParams.leftMargin = leftMargin;
        RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) border.getLayoutParams();
        borderParams.leftMargin = leftMargin;
    }

    /**
     * 禁用项的样式
     */
    public void setForbidenStyle(ViewHolder viewHolder, Config config){
        // The forbidden colors are CSS color strings parsed on each bind, whereas the normal
        // colors used in setItemStyles are already integers in Config.
        viewHolder.mFrontView.setBackgroundColor(UZUtility.parseCssColor(config.forbidenBgColor));
        viewHolder.mTitleTv.setTextColor(UZUtility.parseCssColor(config.forbidenTitleColor));
        viewHolder.mSubTitleTv.setTextColor(UZUtility.parseCssColor(config.forbidenSubTitleColor));
        viewHolder.mRemarkTv.setTextColor(UZUtility.parseCssColor(config.forbidenRemarkColor));
    }

    /**
     * 设置每一个View的显示内容
     */
    public void setItemData(final ViewHolder viewHolder, final ItemData itemData) {

        // get image
        viewHolder.mItemIv.setImageBitmap(null);
        // The icon sizes from Config are assigned straight to the layout params as pixels, without
        // dipToPix.
        viewHolder.selectIcon.getLayoutParams().width = mConfig.itemSelectedIconSize;
        viewHolder.selectIcon.getLayoutParams().height = mConfig.itemSelectedIconSize;
        viewHolder.deleteIcon.getLayoutParams().width = mConfig.itemDeleteIconSize;
        viewHolder.deleteIcon.getLayoutParams().height = mConfig.itemDeleteIconSize;
        // Utils.checkPath sorts the path into cases. Case 0 is read through getBitmapFromLocal,
        // case 1 goes to the ImageLoader, and any other value falls to the placeholder branch.
        int whatPath = Utils.checkPath(itemData.imgPath);

        switch (whatPath) {
            case 0: // local path
                // The placeholder is drawn first and replaced only when the local bitmap loads, so
                // a missing file leaves the placeholder showing.
                if (placeHolderBitmap != null) {
                    viewHolder.mItemIv.setWillRoundedBitmap(placeHolderBitmap, mConfig.itemImgCorner);
                }
                viewHolder.mItemIv.setVisibility(View.VISIBLE);
                Bitmap itemBitmap = Utils.getBitmapFromLocal(itemData.imgPath,mWInfo);
                if(itemBitmap != null) {
                    viewHolder.mItemIv.setWillRoundedBitmap(itemBitmap, mConfig.itemImgCorner);
                }
                break;
            case 1: // network path
                viewHolder.mItemIv.setVisibility(View.VISIBLE);
                // The format is chosen by a case-sensitive suffix check, so "a.png" gives ".png"
                // while "a.PNG", or any other ending, gives ".jpg".
                String imageFormat = null;
                if (!TextUtils.isEmpty(itemData.imgPath)
                        && itemData.imgPath.endsWith(".png")) {
                    imageFormat = ".png";
                } else {
                    imageFormat = ".jpg";
                }
                mLoader.load(viewHolder.mItemIv, itemData.imgPath,
                        mConfig.itemImgCorner, imageFormat);
                break;
            default:
                // Without a recognized path, the row shows the placeholder if one exists, or no
                // image at all. imgPath is overwritten in both cases.
                if (placeHolderBitmap != null) {
                    viewHolder.mItemIv.setVisibility(View.VISIBLE);
                    viewHolder.mItemIv.setWillRoundedBitmap(placeHolderBitmap, mConfig.itemImgCorner);
                    itemData.imgPath = "not null";
                } else {
                    viewHolder.mItemIv.setImageBitmap(null);
                    itemData.imgPath = "not null";
                }

                break;
        }
        // set title
        viewHolder.mTitleTv.setText(itemData.title);
        viewHolder.mSubTitleTv.setText(itemData.subTitle);
        viewHolder.labelTxt.setText( itemData.label);
        viewHolder.jobTitle.setText(itemData.jobTitle);
        // Each row with a job title gets its own new GradientDrawable, because one Drawable set as
        // the background of several views would share its bounds and callback between them. An
        // empty job title removes the border.
        if(!TextUtils.isEmpty(itemData.jobTitle)){
            jobTitleBorder = new GradientDrawable();
            jobTitleBorder.setStroke(1, 0x33000000);
            viewHolder.jobTitle.setBackgroundDrawable(jobTitleBorder);
            int jobTitlePadding = UZUtility.dipToPix(1);
            viewHolder.jobTitle.setPadding(jobTitlePadding, jobTitlePadding, jobTitlePadding, jobTitlePadding);
        }else {
            viewHolder.jobTitle.setBackgroundDrawable(null);
        }
        // text of remark
        viewHolder.mRemarkTv.setText(itemData.remark);

        // icon of remark
        viewHolder.mIconIv.setImageBitmap(null);
        // The remark icon is cleared and hidden first, and it becomes visible again only for a
        // path that checkPath marks as 0 or 1.
        viewHolder.mIconIv.setVisibility(View.GONE);

        switch (Utils.checkPath(itemData.icon)) {
            case 0: // local path
                viewHolder.mIconIv.setVisibility(View.VISIBLE);
                // A local icon that fails to load still leaves the view visible, with a null
                // bitmap.
                viewHolder.mIconIv.setImageBitmap(Utils.getBitmapFromLocal(itemData.icon,mWInfo));
                break;
            case 1: // network path
                viewHolder.mIconIv.setVisibility(View.VISIBLE);
                mLoader.load(viewHolder.mIconIv, itemData.icon);
                break;
            default:
                viewHolder.mIconIv.setImageBitmap(null);
                viewHolder.mIconIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 查找条目布局中的各个控件
     */
    public ViewHolder createViewHolder(View itemView) {
        ViewHolder viewHolder = new ViewHolder();

        // Every view ID is resolved by name at run time. A name missing from the layout makes
        // findViewById return null, and the later setters in getView would then throw
        // NullPointerException.
        int rightGroupId = UZResourcesIDFinder.getResIdID("right_group");
        viewHolder.remarkGroupLayout = (LinearLayout) itemView.findViewById(rightGroupId);

        int borderId = UZResourcesIDFinder.getResIdID("itemBorder");
        viewHolder.mBorder = itemView.findViewById(borderId);

        int frontViewId = UZResourcesIDFinder.getResIdID("front");
        viewHolder.mFrontView = (RelativeLayout) itemView.findViewById(frontViewId);

        int no_key_person_txtId = UZResourcesIDFinder.getResIdID("no_key_person_txt");
        viewHolder.noKeyPersonTxt = (TextView) itemView.findViewById(no_key_person_txtId);

        //左侧全部按钮布局
        int leftBtnsLayoutId = UZResourcesIDFinder.getResIdID("leftLayout");
        viewHolder.leftLayout = (FrameLayout) itemView.findViewById(leftBtnsLayoutId);

        int jobTitleId = UZResourcesIDFinder.getResIdID("jobTitle");
        viewHolder.jobTitle = (TextView) itemView.findViewById(jobTitleId);

        int itemIvId = UZResourcesIDFinder.getResIdID("item_iv");
        viewHolder.mItemIv = (CircleImageView) itemView.findViewById(itemIvId);

        int titleId = UZResourcesIDFinder.getResIdID("title_tv");
        viewHolder.mTitleTv = (TextView) itemView.findViewById(titleId);

        int subTitleId = UZResourcesIDFinder.getResIdID("subtitle_tv");
        viewHolder.mSubTitleTv = (TextView) itemView.findViewById(subTitleId);

        int remarkTxtId = UZResourcesIDFinder.getResIdID("remark_tv");
        viewHolder.mRemarkTv = (TextView) itemView.findViewById(remarkTxtId);

        int iconId = UZResourcesIDFinder.getResIdID("icon_iv");
        viewHolder.mIconIv = (ImageView) itemView.findViewById(iconId);

        int labelId = UZResourcesIDFinder.getResIdID("label");
        viewHolder.labelTxt = (TextView) itemView.findViewById(labelId);

        int deleteIconId = UZResourcesIDFinder.getResIdID("deleteIcon");
        viewHolder.deleteIcon = (ImageView) itemView.findViewById(deleteIconId);

        int selectIconId = UZResourcesIDFinder.getResIdID("selectIcon");
        viewHolder.selectIcon = (ImageView) itemView.findViewById(selectIconId);

        return viewHolder;
    }


    /**
     * Sends {"eventType": ..., "index": ...} to the module's JavaScript callback. The index is the
     * position the row had when it was bound.
     */
    public void callback(UZModuleContext uzContext,String eventType,int index){
        JSONObject ret = new JSONObject();
        try {
            ret.put("eventType",eventType);
            ret.put("index",index);
            // Building the JSON only puts a string and an int, so the JSONException branch only
            // logs the stack trace.
            uzContext.success(ret,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
