/*
 * Builds a title bar from view_title with optional left and right areas, each holding text and an
 * icon, and a centre title with an image. The constructor reads the styleable attributes once and
 * pushes them through the same chainable setters used at runtime, each of which returns this. It
 * then recycles the TypedArray and pads the top by the system status bar height. The text and
 * drawable setters drive the visibility of the left and right containers, so the order in which
 * they run decides what stays shown. onMeasure keeps the parent's height only as an upper limit.
 */
package com.drarilin.mwclg_e.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

public class TitleView extends LinearLayout {

    private LinearLayout ll_right;
    private LinearLayout ll_left;
    private TextView tv_right;
    private TextView tv_left;
    private ImageView img_right;
    private ImageView img_left;
    private TextView tv_center_title;
    private ImageView img_title;
    /**
     * Kept for ContextCompat.getColor in the colour setters.
     */
    private Context mContext;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.view_title, this);
        ll_right = findViewById(R.id.ll_right);
        ll_left = findViewById(R.id.ll_left);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        img_right = findViewById(R.id.iv_right);
        img_left = findViewById(R.id.iv_left);
        tv_center_title = findViewById(R.id.tv_center_title);
        img_title = findViewById(R.id.img_title);
        // Indices into R.styleable.TitleView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        // Defaults are black colour, size 16, not bold, and no drawable (0). Sizes are read as
        // integers and applied in sp by TextView.setTextSize.
        setLeftText(typedArray.getString(R.styleable.TitleView_tvLeftText))
                .setLeftTextColor(typedArray.getResourceId(R.styleable.TitleView_tvLeftTextColor, R.color.colorBlack))
                .setLeftTextSize(typedArray.getInteger(R.styleable.TitleView_tvLeftTextSize, 16))
                .setLeftTextIsBold(typedArray.getBoolean(R.styleable.TitleView_tvLeftTextIsBold, false))
                .setLeftDrawable(typedArray.getResourceId(R.styleable.TitleView_tvLeftDrawable, 0));

        // setRightText runs before setRightDrawable and may hide ll_right. A non-zero drawable
        // then shows it again, so an icon-only right area still appears. A drawable of 0 hides
        // only img_right and leaves ll_right as the text set it.
        setRightText(typedArray.getString(R.styleable.TitleView_tvRightText))
                .setRightTextColor(typedArray.getResourceId(R.styleable.TitleView_tvRightTextColor, R.color.colorBlack))
                .setRightTextSize(typedArray.getInteger(R.styleable.TitleView_tvRightTextSize, 16))
                .setRightTextIsBold(typedArray.getBoolean(R.styleable.TitleView_tvRightTextIsBold, false))
                .setRightDrawable(typedArray.getResourceId(R.styleable.TitleView_tvRightDrawable, 0));

        // Unlike the left and right drawables, the title drawable is passed on even when its id is
        // 0.
        setTitleStrings(typedArray.getString(R.styleable.TitleView_tvTitleText))
                .setTitleTextColor(typedArray.getResourceId(R.styleable.TitleView_tvTitleTextColor, R.color.colorBlack))
                .setTitleTextSize(typedArray.getInteger(R.styleable.TitleView_tvTitleTextSize, 16))
                .setTitleTextIsBold(typedArray.getBoolean(R.styleable.TitleView_tvTitleTextIsBold, false))
                .setTitleDrawable(typedArray.getResourceId(R.styleable.TitleView_tvTitleDrawable, 0));
        // Recycled only after every attribute has been read, because the array must not be used
        // afterwards.
        typedArray.recycle();

        //设置上边距适配
        setPadding(0, getStatusBarHeight(), 0, 0);

    }


    /**
     * This setter only ever shows views. Empty or null text leaves the left area and tv_left
     * unchanged, so it cannot hide a left area that is already showing.
     */
    public TitleView setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            ll_left.setVisibility(VISIBLE);
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(leftText);
        }
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through
     * ContextCompat.getColor.
     */
    public TitleView setLeftTextColor(@ColorRes int color) {
        tv_left.setTextColor(ContextCompat.getColor(mContext, color));
        return this;
    }

    /**
     * The single-argument TextView.setTextSize reads the value as sp, so the default 16 means
     * 16sp.
     */
    public TitleView setLeftTextSize(int leftTextSize) {
        tv_left.setTextSize(leftTextSize);
        return this;
    }

    /**
     * Fake bold is applied by the text paint rather than by a bold typeface.
     */
    public TitleView setLeftTextIsBold(boolean leftTextIsBold) {
        TextPaint tp = tv_left.getPaint();
        tp.setFakeBoldText(leftTextIsBold);
        return this;
    }

    /**
     * 0 means no drawable and leaves the left area unchanged.
     */
    public TitleView setLeftDrawable(int leftDrawable) {
        if (leftDrawable!=0) {
            ll_left.setVisibility(VISIBLE);
            img_left.setVisibility(View.VISIBLE);
            img_left.setImageResource(leftDrawable);
        }
        return this;
    }

    /**
     * Unlike setLeftText, this setter can also hide: empty or null text sets both ll_right and
     * tv_right to GONE. That also hides a right icon shown earlier, until setRightDrawable is
     * called again with a non-zero id.
     */
    public TitleView setRightText(String rightText) {
        ll_right.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        tv_right.setVisibility(!TextUtils.isEmpty(rightText) ? View.VISIBLE : View.GONE);
        tv_right.setText(rightText);
        return this;
    }

    public TitleView setRightTextColor(@ColorRes int rightTextColor) {
        tv_right.setTextColor(ContextCompat.getColor(mContext, rightTextColor));
        return this;
    }

    public TitleView setRightTextSize(int rightTextSize) {
        tv_right.setTextSize(rightTextSize);
        return this;
    }

    public TitleView setRightTextIsBold(boolean rightTextIsBold) {
        TextPaint tp = tv_right.getPaint();
        tp.setFakeBoldText(rightTextIsBold);
        return this;
    }

    /**
     * A non-zero id shows both the container and the image. A 0 hides only the image.
     */
    public TitleView setRightDrawable(int rightDrawable) {
        if (rightDrawable != 0) {
            ll_right.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.VISIBLE);
            img_right.setImageResource(rightDrawable);
        } else {
            img_right.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleView setTitleStrings(CharSequence titleStrings) {
        tv_center_title.setText(titleStrings);
        return this;
    }

    public TitleView setTitleTextColor(@ColorRes int titleTextColor) {
        tv_center_title.setTextColor(ContextCompat.getColor(mContext, titleTextColor));
        return this;
    }

    public TitleView setTitleTextSize(int titleTextSize) {
        tv_center_title.setTextSize(titleTextSize);
        return this;
    }

    public TitleView setTitleTextIsBold(boolean titleTextIsBold) {
        TextPaint tp = tv_center_title.getPaint();
        tp.setFakeBoldText(titleTextIsBold);
        return this;
    }

    public TitleView setTitleDrawable( int titleDrawable) {
        img_title.setImageResource(titleDrawable);
        return this;
    }

    /**
     * The side listeners are set on the containers, so a tap anywhere in the left or right area
     * triggers them. The title listener is set on the title text itself.
     */
    public TitleView setLeftOnClickListener(OnClickListener leftOnClickListener) {
        ll_left.setOnClickListener(leftOnClickListener);
        return this;
    }

    public TitleView setLeftClickable(boolean isLeftClickable) {
        ll_left.setClickable(isLeftClickable);
        return this;
    }

    public TitleView setRightOnClickListener(OnClickListener rightOnClickListener) {
        ll_right.setOnClickListener(rightOnClickListener);
        return this;
    }

    public TitleView setRightClickable(boolean isRightClickable) {
        ll_right.setClickable(isRightClickable);
        return this;
    }

    public TitleView setTitleOnClickListener(OnClickListener titleOnClickListener) {
        tv_center_title.setOnClickListener(titleOnClickListener);
        return this;
    }

    public TitleView setTitleClickable(boolean isTitleClickable) {
        tv_center_title.setClickable(isTitleClickable);
        return this;
    }

    public TextView getTv_title() {
        return tv_center_title;
    }

    public ImageView getImg_right() {
        return img_right;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen status_bar_height by name. If no id is found, the top
        // padding is 0. For example, a 24dp bar on a screen with density 3 gives 72 pixels of
        // padding.
        int resId = getResources().getIdentifier(
                "status_bar_height",
                "dimen", "android");
        if (resId > 0) {
            return getContext().getResources()
                    .getDimensionPixelSize(resId);
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the size offered by the parent but changes the mode to AT_MOST. An EXACTLY spec,
        // such as from match_parent, then lets the bar wrap its content up to that height instead
        // of filling it.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
