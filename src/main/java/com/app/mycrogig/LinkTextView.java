/*
 * A TextView that handles taps on ClickableSpans itself. The touch point is mapped to a character
 * offset. A press selects the span's text range, a release calls its onClick, and touches that
 * miss a link are not consumed.
 */
package com.app.mycrogig;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextView extends TextView {
  public LinkTextView(Context context) {
    super(context);
  }

  public LinkTextView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    CharSequence text = this.getText();
    if (text instanceof Spannable) {
      Spannable s = (Spannable) text;
      int action = event.getAction();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // View coordinates become layout coordinates: subtract padding and add scroll. A touch at
        // x=50 with 10px of left padding and scrollX 0 gives layout x 40.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();
        x += this.getScrollX();
        y += this.getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // The zero-length range at off returns the spans covering that character. When several
        // overlap, only the first is used.
        ClickableSpan[] link = s.getSpans(off, off, ClickableSpan.class);
        if (link.length != 0) {
          if (action == MotionEvent.ACTION_UP) {
            link[0].onClick(this);
          } else if (action == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(s, s.getSpanStart(link[0]), s.getSpanEnd(link[0]));
          }
          return true;
        }
      }
    }
    // Move, cancel and non-link touches return false without calling super.onTouchEvent.
    return false;

  }
}
