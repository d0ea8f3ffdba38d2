package com.solreto.dzsj_nsr.android.view;

/**
 * Can receive the same id twice, for example again from FlowRadioGroup.onFinishInflate.
 */
public interface OnCheckedIdChangeListener {
    /**
     * <p>
     * Called when the checked radio button has changed.
     * </p>
     *
     * @param checkedId
     *            the unique identifier of the newly checked radio button
     */
    void onCheckedIdChanged(int checkedId);

}
