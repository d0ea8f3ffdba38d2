/*
 * Shows MessageInfo items as item_list_app rows with title, content and time. Items whose intExtra
 * is CommonStatic.MESSAGE_INTENT also get a level icon and a striped background. At most one row
 * is expanded: the position given to setCurrentPosition shows the option strip with its open,
 * edit, move and delete buttons and makes them clickable, while every other row hides the strip
 * and disables them. The ViewHolder constructor stores itself as the view's tag, and getView reads
 * the holder back from that tag for new and recycled views alike.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.MessageInfo;
import com.solreto.dzsj_nsr.utils.CommonStatic;

import java.util.List;

public class ListMessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageInfo> mlist;
    /**
     * -1 matches no position, so no row starts expanded.
     */
    private int currentPosition = -1;
    /**
     * Overwritten with the bound item's values on every getView call, so these hold only the most
     * recent row's data.
     */
    private int intExtra;
    private int iLevel;

    public ListMessageAdapter(Context context, List<MessageInfo> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return this.mlist.size();
    }

    /**
     * Only records the position and does not redraw; passing -1 collapses every row once the list
     * is refreshed.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public MessageInfo getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The new holder tags the view itself, which the next line depends on.
            convertView = View.inflate(context, R.layout.item_list_app, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        MessageInfo Info = getItem(position);

        intExtra = Info.intExtra;
        iLevel = Info.iLevel;
        switch (intExtra) {
            case CommonStatic.MESSAGE_INTENT:
                // Levels 0, 1 and 2 map to three icons; other levels, and items with other
                // intExtra values, leave the icon view unchanged.
                switch (iLevel) {
                    case 0:
                        holder.ivIcon.setImageResource(R.drawable.message_lv_1);
                        break;
                    case 1:
                        holder.ivIcon.setImageResource(R.drawable.message_lv_2);
                        break;
                    case 2:
                        holder.ivIcon.setImageResource(R.drawable.message_lv_3);
                        break;
                    default:
                        break;
                }

                // Positions whose remainder by 4 is 1 or 2 get the translucent background, giving
                // stripes two rows wide: positions 1, 2, 5 and 6 are shaded while 0, 3, 4 and 7
                // are not.
                if (1 == position % 4 || 2 == position % 4) {
                    holder.lytBase.setBackgroundResource(R.color.translucence);
                }

                break;

            default:

                break;
        }
        holder.tvTitle.setText(Info.title);
        holder.tvContent.setText(Info.content);
        holder.tvTime.setText(Info.time);

        // Visibility and clickability are set on both branches because a recycled row may arrive
        // either expanded or collapsed.
        if (position == currentPosition) {
            holder.layoutOther.setVisibility(View.VISIBLE);
            holder.itemOpen.setClickable(true);
            holder.itemEdit.setClickable(true);
            holder.itemMove.setClickable(true);
            holder.itemDelete.setClickable(true);
        } else {
            holder.layoutOther.setVisibility(View.GONE);
            holder.itemOpen.setClickable(false);
            holder.itemEdit.setClickable(false);
            holder.itemMove.setClickable(false);
            holder.itemDelete.setClickable(false);
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout lytBase;

        /**
         * 选项button
         */
        LinearLayout layoutOther;
        LinearLayout itemOpen, itemEdit, itemMove, itemDelete;

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View view) {
            lytBase = (RelativeLayout) view.findViewById(R.id.lyt_base);

            ivIcon = (ImageView) view.findViewById(R.id.img_level);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);

            layoutOther = (LinearLayout) view.findViewById(R.id.layout_other);
            itemOpen = (LinearLayout) view.findViewById(R.id.item_open);
            itemEdit = (LinearLayout) view.findViewById(R.id.item_edit);
            itemMove = (LinearLayout) view.findViewById(R.id.item_move);
            itemDelete = (LinearLayout) view.findViewById(R.id.item_delete);

            view.setTag(this);
        }
    }

}
