/*
 * Binds tax function grid cells, using each item string as the label with an icon picked by
 * position. The one-argument constructor makes the main grid with eleven fixed icons, while the
 * two-argument one makes a sub grid whose icon set is picked by type 1 to 4. Icons follow
 * position, not label text.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

public final class TaxAdapter extends BaseItemAdapter {
    /**
     * True only for adapters built with the one-argument constructor.
     */
    boolean isMain = true;
    /**
     * Sub-grid kind; it is read only when isMain is false and stays 0 for the main grid.
     */
    int type;

    public TaxAdapter(Context context) {
        super(context, R.layout.listitem_tax);
    }

    /**
     * Sub-grid form: clears isMain so bindView uses type instead of the main icon list.
     */
    public TaxAdapter(Context context, int type) {
        super(context, R.layout.listitem_tax);
        this.isMain = false;
        this.type = type;
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        String name = (String) item;
        TextView tv_name = (TextView) holder.findViewById(R.id.function_name);
        tv_name.setText(name);

        // Main grid icons cover positions 0 to 10; a position above 10 gets no icon set here.
        if (isMain) {
            if (holder.getPosition() == 0) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.natural, 0, 0);
            } else if (holder.getPosition() == 1) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tax_type_confirm, 0, 0);
            } else if (holder.getPosition() == 2) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.investor, 0, 0);
            } else if (holder.getPosition() == 3) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deposit, 0, 0);
            } else if (holder.getPosition() == 4) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.register_change, 0, 0);
            } else if (holder.getPosition() == 5) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.close_open_business, 0, 0);
            } else if (holder.getPosition() == 6) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.project_development, 0, 0);
            } else if (holder.getPosition() == 7) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.installation, 0, 0);
            } else if (holder.getPosition() == 8) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.financial_regulation, 0, 0);
            } else if (holder.getPosition() == 9) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.social_secutity_arrearage, 0, 0);
            } else if (holder.getPosition() == 10) {
                tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.declare_condition_query, 0, 0);
            }
        } else {
            // Type 1 uses the natural icon for both of its two positions.
            if (type == 1) {
                if (holder.getPosition() == 0) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.natural, 0, 0);
                } else if (holder.getPosition() == 1) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.natural, 0, 0);
                }
            } else if (type == 2) {
                // Type 2 has four cells; for example, position 3 shows personal_house_declare.
                if (holder.getPosition() == 0) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_declare, 0, 0);
                } else if (holder.getPosition() == 1) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_12_declare, 0, 0);
                } else if (holder.getPosition() == 2) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_decare_pay, 0, 0);
                }else if (holder.getPosition() == 3) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_house_declare, 0, 0);
                }
            } else if (type == 3) {
                // Type 3: position 0 is house and position 1 is land.
                if (holder.getPosition() == 0) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.house, 0, 0);
                } else if (holder.getPosition() == 1) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.land, 0, 0);
                }
            } else if (type == 4) {
                // Type 4: position 0 is car and position 1 is boat; any type outside 1 to 4 sets
                // no icon at all.
                if (holder.getPosition() == 0) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.car, 0, 0);
                } else if (holder.getPosition() == 1) {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.boat, 0, 0);
                }
            }
        }
    }
}
