package com.renrevia.statussaver;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

class ImageViewDeleteClickListener implements DialogInterface.OnClickListener {
    final ImageViewActivity activity;
    final File file;

    ImageViewDeleteClickListener(ImageViewActivity ctx, File file) {
        this.activity = ctx;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        {
            try {
                d.a.a.a.a_2.c(file);
                activity.items.remove(activity.viewPager.getCurrentItem());
                activity.adapter.b();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Delete failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
