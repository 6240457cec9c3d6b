/*
 * A touch listener for a dialog's window view. It lets touches inside the content area pass
 * through and sends touches outside it to the Dialog's own onTouchEvent. The content bounds are
 * the content view's position offset by the left and top insets given at construction.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {
   private final Dialog dialog;
   private final int left;
   private final int top;
   private final int touchSlop;

   public DialogOutsideTouchListener(Dialog dialog, Rect insets) {
      this.dialog = dialog;
      this.left = insets.left;
      this.top = insets.top;
      // The scaled window touch slop is used later to place a synthetic touch just beyond the
      // window edge.
      this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      View content = view.findViewById(android.R.id.content);
      int contentLeft = this.left + content.getLeft();
      int contentTop = this.top + content.getTop();
      int contentRight = content.getWidth() + contentLeft;
      int contentBottom = content.getHeight() + contentTop;
      RectF contentRect = new RectF((float)contentLeft, (float)contentTop, (float)contentRight, (float)contentBottom);
      // Returning false leaves an inside touch to the view's normal handling.
      if (contentRect.contains(event.getX(), event.getY())) {
         return false;
      } else {
         // Касание вне содержимого: ACTION_UP передаётся диалогу как ACTION_OUTSIDE
         MotionEvent outsideEvent = MotionEvent.obtain(event);
         if (event.getAction() == 1) {
            outsideEvent.setAction(4);
         }

         if (Build.VERSION.SDK_INT < 28) {
            // До API 28 касание имитируется как ACTION_DOWN за пределами окна
            outsideEvent.setAction(0);
            int slop = this.touchSlop;
            // Example: a slop of 8 puts the event at (-9, -9), one pixel further out than the slop
            // allows.
            float outsideX = (float)(0 - slop - 1);
            float outsideY = (float)(0 - slop - 1);
            outsideEvent.setLocation(outsideX, outsideY);
         }

         // Click handling runs for every outside touch, whatever its action.
         view.performClick();
         return this.dialog.onTouchEvent(outsideEvent);
      }
   }
}
