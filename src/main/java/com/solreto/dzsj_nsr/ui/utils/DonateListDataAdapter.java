/*
 * Adapter for a single-choice list of organisations, where each row shows a logo, a name and a
 * radio button. Logos load through AsyncImageLoader. When an image arrives later, the callback
 * looks up the row by the URL stored as the ImageView's tag, so the image lands only on a row
 * whose tag still holds that URL. Tapping a row unchecks any marked radio among the visible rows
 * and checks the tapped one. It also remembers the position and stores the organisation code kept
 * as the name view's tag, which getSelectedDto returns.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.UCommonwealOrg;
import com.solreto.dzsj_nsr.utils.AsyncImageLoader;

import java.util.List;

/**
 * 自定义捐献列表Adapter
 */
public class DonateListDataAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private List<UCommonwealOrg> mItemList = null;
    /**
     * -1 means no row is chosen; setRadioDisChecked returns early while this is negative.
     */
    private int selectedRadio = -1;
    /**
     * The chosen organisation's code; null until a row is tapped.
     */
    private String selectDto;

    private ListView listView;
    private AsyncImageLoader asyncImageLoader;

    public DonateListDataAdapter(Activity activity,
                                 List<UCommonwealOrg> resList,
                                 ListView listView) {
        this.mActivity = activity;
        this.mItemList = resList;
        this.listView = listView;
        asyncImageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public UCommonwealOrg getItem(int position) {
        return mItemList == null ? null : mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (mItemList == null || getCount() == 0) {
            return null;
        }

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout parameters from the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.activity_donate_list_iteam, null);
            holder.imgView = (ImageView) convertView.findViewById(R.id.institution_image);

            holder.tv = (TextView) convertView.findViewById(R.id.institution_name);
            holder.radioBtn = (RadioButton) convertView.findViewById(R.id.donate_radio);


            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final UCommonwealOrg dto = getItem(position);

        // Tags are set before loading so the async callback's findViewWithTag matches the URL this
        // row now shows.
        holder.imgView.setTag(dto.getC_logo());
        holder.tv.setTag(dto.getC_code());
        holder.tv.setText(dto.getC_name());

        Drawable cachedImage = asyncImageLoader.loadDrawable(dto.getC_logo(), new AsyncImageLoader.ImageCallback() {
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
                if (imageViewByTag != null) {
                    imageViewByTag.setBackgroundDrawable(imageDrawable);
                }
            }
        });
        // A non-null return is applied at once; otherwise only the callback applies the image.
        if (cachedImage != null) {
            holder.imgView.setBackgroundDrawable(cachedImage);
        }

        // The checked state is restored from selectedRadio on every bind, because recycled views
        // keep their previous state.
        if (position != selectedRadio) {
            holder.radioBtn.setChecked(false);
        } else {
            holder.radioBtn.setChecked(true);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setRadioDisChecked((ViewGroup) parent);

                // This relies on the row layout's child order: index 1 must be the radio button,
                // and index 2 must be the view tagged with the organisation code.
                RadioButton rb = (RadioButton) ((ViewGroup) v).getChildAt(1);

                rb.setChecked(true);
                rb.setText("谢谢您");
                // A true tag marks this radio so that setRadioDisChecked resets it on the next
                // tap.
                rb.setTag(true);
                selectedRadio = position;
                selectDto = ((ViewGroup) v).getChildAt(2).getTag().toString();

            }
        });

        return convertView;
    }

    public String getSelectedDto() {
        return selectDto;
    }

    /**
     * 取消其他已选中的捐献对象
     *
     * @param showViews
     */
    private void setRadioDisChecked(ViewGroup showViews) {

        if (selectedRadio < 0 || showViews == null || showViews.getChildCount() < 1) {
            return;
        }

        for (int i = 0; i < showViews.getChildCount(); i++) {
            // Only the parent's current children, meaning visible rows, are scanned; each row's
            // child at index 1 is cast to RadioButton.
            RadioButton checedBtn = (RadioButton) ((ViewGroup) showViews.getChildAt(i)).getChildAt(1);
            // Only radios tagged true are reset, and their text goes back to the default label.
            if (checedBtn.getTag() != null && (Boolean) checedBtn.getTag()) {
                checedBtn.setChecked(false);
                checedBtn.setText("点亮爱心");
            }
        }
    }

    /**
     * listView ViewHolder
     */
    class ViewHolder {
        public ImageView imgView;
        public TextView tv;
        public RadioButton radioBtn;
    }
}
