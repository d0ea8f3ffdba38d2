/*
 * Builds a screen as a RelativeLayout with a title bar pinned to the top and content placed below
 * it, either inflated from a layout id or given as a View. layout creates the bar in code. init
 * then looks up its parts by the fixed ids and stores the bar, both buttons and the title text in
 * fields that every setter relies on. Buttons start invisible and are shown only when setTitleBar
 * gives them a drawable or text. The title text scrolls as a marquee when it is too long.
 */
package com.nornenix.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;

@SuppressLint("WrongCall")
public class BaseLayout extends RelativeLayout {
    /**
     * Ids given to the views built in layout and used again with findViewById in init.
     * linearLayoutid is also the anchor for the content's BELOW rule.
     */
    public final int linearLayoutid = 10000;
    public final int relativelayoutid = 1;
    public final int leftButtonId = 2;
    public final int textViewId = 3;
    public final int rightButtonId = 4;
    private LinearLayout linearlayout;
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;

    public BaseLayout(Context context, int layoutID) {
        super(context);
        init(context, layoutID);
    }

    /**
     * The background is set after init because init is what assigns linearlayout; before that the
     * field is null.
     */
    public BaseLayout(Context context, int layoutID, int resid) {
        super(context);
        init(context, layoutID);
        backgroundResource(resid);
    }

    public BaseLayout(Context context, View view) {
        super(context);
        init(context, view);
    }

    public BaseLayout(Context context, View view, int resid) {
        super(context);
        init(context, view);
        backgroundResource(resid);
    }

    @SuppressLint("WrongCall")
    public void init(Context context, int layoutID) {
        // White backs the whole view, while the background setters below paint only the title bar.
        this.setBackgroundColor(0xFFFFFFFF);
        this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LinearLayout ly = layout(context);
        this.addView(ly, p);

        RelativeLayout.LayoutParams p1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // ly.getId() is 10000, set in layout, so the content is anchored below the title bar.
        p1.addRule(RelativeLayout.BELOW, ly.getId());
        // Inflated with no parent, so the root's own layout attributes are not applied and p1 is
        // used instead.
        View contentView = inflat.inflate(layoutID, null);
        this.addView(contentView, p1);

        // findViewById checks ly itself first, and ly carries linearLayoutid, so this field is ly.
        // The buttons and the title come from its nested RelativeLayout.
        this.linearlayout = (LinearLayout) ly.findViewById(linearLayoutid);
        this.setLeftButton((Button) ly.findViewById(leftButtonId));
        this.setRightButton((Button) ly.findViewById(rightButtonId));
        this.setTitleText((TextView) ly.findViewById(textViewId));
    }

    @SuppressLint("WrongCall")
    public void init(Context context, View contentView) {
        this.setBackgroundColor(0xFFFFFFFF);
        this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LinearLayout ly = layout(context);
        this.addView(ly, p);

        LayoutParams p1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        p1.addRule(RelativeLayout.BELOW, ly.getId());
        // The given view must not already have a parent, since addView rejects a child that has
        // one.
        this.addView(contentView, p1);

        linearlayout = (LinearLayout) ly.findViewById(linearLayoutid);
        this.setLeftButton((Button) ly.findViewById(leftButtonId));
        this.setRightButton((Button) ly.findViewById(rightButtonId));
        this.setTitleText((TextView) ly.findViewById(textViewId));
    }

    public void setTitle(String title){
        // Only titles that pass StringUtil.hasText are set; any other value leaves the current
        // text in place.
        if (StringUtil.hasText(title)){
            titleText.setText(title);
        }
    }

    public void backgroundColor(int clolor) {
        linearlayout.setBackgroundColor(clolor);
    }

    public void backgroundResource(int resid) {
        linearlayout.setBackgroundResource(resid);
    }

    public void backgroundColor(Drawable drawable) {
        linearlayout.setBackgroundDrawable(drawable);
    }

    public void setTitleBar(String title, int leftBtnDrawID, String leftBtnText, int rightBtnDrawID, String rightBtnText) {
        setTitle(title);
        setTitleBar(leftBtnDrawID, leftBtnText, rightBtnDrawID, rightBtnText);
    }

    public void setTitleBar(int leftBtnDrawID, String leftBtnText, int rightBtnDrawID, String rightBtnText) {
        // A button is shown if its drawable id is positive or its text passes hasText. For
        // example, (0, "Back", 0, null) shows only the left button, with the text Back, and leaves
        // the right one invisible. No branch hides a button again, so a button once shown stays
        // visible.
        if (leftBtnDrawID > 0 || StringUtil.hasText(leftBtnText)) {
            leftButton.setVisibility(View.VISIBLE);
            if (leftBtnDrawID > 0) {
                leftButton.setBackgroundResource(leftBtnDrawID);
            }
            if (StringUtil.hasText(leftBtnText)) {
                leftButton.setText(leftBtnText);
            }
        }
        if (rightBtnDrawID > 0 || StringUtil.hasText(rightBtnText)) {
            rightButton.setVisibility(View.VISIBLE);
            if (rightBtnDrawID > 0) {
                rightButton.setBackgroundResource(rightBtnDrawID);
            }
            if (StringUtil.hasText(rightBtnText)) {
                rightButton.setText(rightBtnText);
            }
        }
    }

    public void setTitleBarColor(int leftButtonColor, int textViewColor, int rightButtonColor) {
        this.leftButton.setTextColor(leftButtonColor);
        this.rightButton.setTextColor(rightButtonColor);
        this.titleText.setTextColor(textViewColor);
    }

    /**
     * Shadows only the title text, whereas the activities' setTitleText also shadows the right
     * button.
     */
    public void setTitleText(float radius, float dx, float dy, int color) {
        titleText.setShadowLayer(radius, dx, dy, color);
    }

    public void setTitleBarSize(int leftButtonSize, int textViewSize, int rightButtonSize) {
        // TextView takes these sizes in scaled pixels.
        leftButton.setTextSize(leftButtonSize);
        rightButton.setTextSize(rightButtonSize);
        titleText.setTextSize(textViewSize);
    }

    /**
     * Builds a vertical LinearLayout holding one RelativeLayout row: the left button against the
     * left edge, the right button against the right edge, and the title between them. The buttons
     * made here are locals, and init picks them up again by id.
     */
    public LinearLayout layout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setId(linearLayoutid);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams relativelayout_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(relativelayout_params);
        rl.setId(relativelayoutid);
        linearLayout.addView(rl, relativelayout_params);
        Button leftButton = new Button(context);
        LayoutParams leftButton_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftButton_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftButton_params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButton_params.leftMargin = 15;
        leftButton.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the button's space, so the title stays between the two
        // button positions even while a button is hidden.
        leftButton.setVisibility(View.INVISIBLE);
        leftButton.setId(leftButtonId);
        rl.addView(leftButton, leftButton_params);
        Button rightButton = new Button(context);
        LayoutParams rightButton_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightButton_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightButton_params.addRule(RelativeLayout.CENTER_VERTICAL);
        rightButton_params.rightMargin = 15;
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setId(rightButtonId);
        rl.addView(rightButton, rightButton_params);
        TextView textView = new TextView(context);
        LayoutParams tv_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv_params.setMargins(10, 0, 10, 0);
        // CENTER_IN_PARENT centres the text, while LEFT_OF and RIGHT_OF keep it from running under
        // either button.
        tv_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tv_params.addRule(RelativeLayout.LEFT_OF, rightButtonId);
        tv_params.addRule(RelativeLayout.RIGHT_OF, leftButtonId);
        textView.setGravity(Gravity.CENTER);
        textView.setId(textViewId);
        // A marquee scrolls only on a single-line view that is focused or selected, which is why
        // focus is enabled below.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setMarqueeRepeatLimit(-1);//设置连续滚动
        rl.addView(textView, tv_params);
        return linearLayout;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    /**
     * The setters change which view later calls act on; they do not add the new view to the
     * layout.
     */
    public void setLeftButton(Button leftButton) {
        this.leftButton = leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public void setRightButton(Button rightButton) {
        this.rightButton = rightButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }
}
