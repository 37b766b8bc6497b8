/**
 * Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: syncState puts a three-bar navigation
 * button on the toolbar that opens the start drawer, or closes it when open; the button's
 * description follows the state.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openRes;
    private final int closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes,
            int closeRes) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    public void syncState() {
        float density = activity.getResources().getDisplayMetrics().density;
        // A fixed dark-grey three-bar icon that never turns into an arrow; the real toggle draws a
        // DrawerArrowDrawable in the theme colour and animates it as the drawer slides.
        toolbar.setNavigationIcon(new BarsIcon(density));
        // The click handler is set only here, in syncState; the real toggle sets it in its
        // constructor.
        toolbar.setNavigationOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        });
        describe(drawer.isDrawerOpen(Gravity.START));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        describe(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        describe(false);
    }

    private void describe(boolean open) {
        toolbar.setNavigationContentDescription(activity.getString(open ? closeRes : openRes));
    }

    /** The three-bar ("hamburger") icon, 24dp, drawn in dark grey. */
    private static final class BarsIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BarsIcon(float density) {
            size = Math.round(24 * density);
            paint.setColor(0xFF333333);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect box = getBounds();
            float unit = box.height() / 24f;
            for (int bar = 0; bar < 3; bar++) {
                float top = box.top + (6 + 5 * bar) * unit;
                canvas.drawRect(box.left + 3 * unit, top, box.left + 21 * unit, top + 2 * unit, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
