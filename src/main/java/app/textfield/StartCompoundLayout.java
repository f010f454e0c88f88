/*
 * Builds the leading part of a text input field: a horizontal row holding an icon button and a
 * prefix label, set up once in the constructor from the parent's styled attributes. The row is
 * shown only while the icon is visible or a prefix exists that is not suppressed. Every visibility
 * change goes through updateVisibility, which then asks the parent TextInputLayout to refresh its
 * dummy drawables. On each measure pass the prefix label takes over the top and bottom compound
 * padding of the parent's edit text, and getOffsetWidth reports how far the row pushes content
 * inward.
 */
package app.textfield;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatix.ticktackbumm.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartCompoundLayout extends LinearLayout {
  public final TextView prefixTextView;
  public final CheckableImageButton startIconView;
  public final TextInputLayout textInputLayout;
  /**
   * When true, the prefix stays hidden even while prefixText is set, because updateVisibility
   * checks both.
   */
  public boolean prefixSuppressed;
  /**
   * Null whenever the configured text is empty, so updateVisibility treats an empty prefix as
   * absent.
   */
  public CharSequence prefixText;
  public View.OnLongClickListener startIconOnLongClickListener;
  public ColorStateList startIconTintList;
  public PorterDuff.Mode startIconTintMode;
  /**
   * Last applied icon size in pixels; it starts at 0, so a configured size of 0 skips the
   * minimum-size update in the constructor.
   */
  public int startIconSize;
  public ImageView.ScaleType startIconScaleType;

  /**
   * The view starts GONE and only becomes visible through updateVisibility at the end of this
   * constructor.
   */
  public StartCompoundLayout(TextInputLayout parent, TypedArray typedArray) {
    super(parent.getContext());
    this.textInputLayout = parent;
    setVisibility(GONE);
    setOrientation(HORIZONTAL);
    // Uses FrameLayout params with start gravity, so the row sits at the start edge and fills the
    // parent's height.
    setLayoutParams(
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.START));
    startIconView =
        (CheckableImageButton)
            LayoutInflater.from(getContext())
                .inflate(R.layout.start_icon, this, false);
    IconHelper.setRippleBackground(startIconView);
    prefixTextView = new TextView(getContext(), null);
    // At large font scales the icon's end margin is set to zero, which also shrinks the width
    // getOffsetWidth reports.
    if (TextFieldResources.isFontScaleAtLeast1_3(getContext())) {
      MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
      // getMarginEnd and setMarginEnd need API 17; older versions use the right margin instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        lp.setMarginEnd(0);
      } else {
        lp.rightMargin = 0;
      }
    }
    // Clears both click listeners on the freshly inflated icon. startIconOnLongClickListener is
    // still null here, so the icon's clickability is worked out with no listeners.
    View.OnLongClickListener longClickListener = startIconOnLongClickListener;
    startIconView.setOnClickListener(null);
    IconHelper.setIconClickable(startIconView, longClickListener);
    startIconOnLongClickListener = null;
    startIconView.setOnLongClickListener(null);
    IconHelper.setIconClickable(startIconView, null);
    // Tint list and mode are read before the drawable, so setStartIconDrawable can apply them at
    // once.
    if (typedArray.hasValue(69)) {
      startIconTintList = TextFieldResources.getColorStateList(getContext(), typedArray, 69);
    }
    if (typedArray.hasValue(70)) {
      startIconTintMode = IconHelper.parseTintMode(typedArray.getInt(70, -1), null);
    }
    if (typedArray.hasValue(66)) {
      // A non-null drawable makes the icon visible through setStartIconVisible; without the
      // attribute this call is skipped.
      setStartIconDrawable(typedArray.getDrawable(66));
      if (typedArray.hasValue(65)) {
        CharSequence contentDescription = typedArray.getText(65);
        if (startIconView.getContentDescription() != contentDescription) {
          startIconView.setContentDescription(contentDescription);
        }
      }
      // Checkable defaults to true when the attribute has no value.
      startIconView.setCheckable(typedArray.getBoolean(64, true));
    }
    // Falls back to the start_icon_size dimension; a negative size throws and aborts construction.
    int startIconSize =
        typedArray.getDimensionPixelSize(
            67,
            getResources().getDimensionPixelSize(R.dimen.start_icon_size));
    if (startIconSize < 0) {
      throw new IllegalArgumentException("startIconSize cannot be less than 0");
    }
    // Example: a 48 px size sets both the minimum width and height to 48, so the button is at
    // least 48 by 48.
    if (startIconSize != this.startIconSize) {
      this.startIconSize = startIconSize;
      startIconView.setMinimumWidth(startIconSize);
      startIconView.setMinimumHeight(startIconSize);
    }
    if (typedArray.hasValue(68)) {
      // The stored scale type and the button's scale type are kept in step.
      ImageView.ScaleType scaleType = IconHelper.convertScaleType(typedArray.getInt(68, -1));
      this.startIconScaleType = scaleType;
      startIconView.setScaleType(scaleType);
    }
    // The label starts hidden; updateVisibility below decides its final state from prefixText and
    // prefixSuppressed.
    prefixTextView.setVisibility(GONE);
    prefixTextView.setId(R.id.textinput_prefix_text);
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    prefixTextView.setLayoutParams(params);
    // A polite live region lets accessibility services announce changes to the prefix.
    prefixTextView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    // Resource id 0 is passed when no appearance attribute is set.
    TextFieldResources.setTextAppearance(prefixTextView, typedArray.getResourceId(60, 0));
    if (typedArray.hasValue(61)) {
      prefixTextView.setTextColor(typedArray.getColorStateList(61));
    }
    CharSequence text = typedArray.getText(59);
    prefixText = !TextUtils.isEmpty(text) ? text : null;
    prefixTextView.setText(text);
    // Runs before either child is added to the row, and then informs the parent.
    updateVisibility();
    // The icon is added first, so the prefix follows it in the horizontal row.
    addView(startIconView);
    addView(prefixTextView);
  }

  /**
   * Measures from the row's start to the prefix text: the row's start padding, plus the icon's
   * measured width and end margin while the icon is visible, plus the prefix's start padding.
   * Example: padding 0, an icon 48 wide with an 8 margin and prefix padding 0 give 56. It relies
   * on measured widths, so it only has meaning after a measure pass.
   */
  public final int getOffsetWidth() {
    int endPadding = 0;
    if (startIconView.getVisibility() == View.VISIBLE) {
      MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
      int marginEnd;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        marginEnd = lp.getMarginEnd();
      } else {
        marginEnd = lp.rightMargin;
      }
      endPadding = startIconView.getMeasuredWidth() + marginEnd;
    }

    return getPaddingStart() + endPadding + prefixTextView.getPaddingStart();
  }

  /**
   * Does nothing until the parent has an edit text. With the icon hidden, the prefix takes the
   * edit text's start padding so it lines up where input starts; with the icon visible, its start
   * padding is 0.
   */
  public final void updatePrefixPadding() {
    TextView editText = textInputLayout.editText;
    if (editText == null) {
      return;
    }
    int paddingStart = 0;
    if (startIconView.getVisibility() != View.VISIBLE) {
      paddingStart = editText.getPaddingStart();
    }
    prefixTextView.setPaddingRelative(
        paddingStart,
        editText.getCompoundPaddingTop(),
        getContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.prefix_padding_end),
        editText.getCompoundPaddingBottom());
  }

  /**
   * Example: prefix "kg", not suppressed, with the icon hidden, makes both the row and the label
   * visible. With no prefix and a hidden icon, both are GONE.
   */
  public final void updateVisibility() {
    int prefixVisibility = ((prefixText != null && !prefixSuppressed)) ? View.VISIBLE : View.GONE;
    setVisibility((startIconView.getVisibility() == View.VISIBLE || prefixVisibility == View.VISIBLE) ? View.VISIBLE : View.GONE);
    prefixTextView.setVisibility(prefixVisibility);

    // Called last, so the parent sees the final visibilities.
    textInputLayout.updateDummyDrawables();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Runs after the normal measure, so the prefix padding follows the edit text on every layout
    // pass.
    updatePrefixPadding();
  }

  /**
   * A non-null drawable is tinted with the stored list and mode, then shown, then its drawable
   * state is refreshed. Null hides the icon and clears its listeners and content description.
   */
  public final void setStartIconDrawable(Drawable startIconDrawable) {
    startIconView.setImageDrawable(startIconDrawable);
    if (startIconDrawable != null) {
      IconHelper.applyIconTint(
          textInputLayout,
          startIconView,
          startIconTintList,
          startIconTintMode);
      setStartIconVisible(true);
      IconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
    } else {
      setStartIconVisible(false);
      View.OnLongClickListener longClickListener = startIconOnLongClickListener;
      startIconView.setOnClickListener(null);
      IconHelper.setIconClickable(startIconView, longClickListener);
      startIconOnLongClickListener = null;
      startIconView.setOnLongClickListener(null);
      IconHelper.setIconClickable(startIconView, null);
      if (startIconView.getContentDescription() != null) {
        startIconView.setContentDescription(null);
      }
    }
  }

  public final void setStartIconVisible(boolean visible) {
    // Acts only on a real change, so repeated calls do not rerun the padding and visibility
    // updates.
    if ((startIconView.getVisibility() == View.VISIBLE) != visible) {
      startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
      updatePrefixPadding();
      updateVisibility();
    }
  }
}
