// Stand-in for fresco (drawee): an ImageView that loads its picture through the served Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.controller.AbstractDraweeController;

public class SimpleDraweeView extends AppCompatImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        // XML attributes such as placeholder or rounding are not applied, unlike the drawee view
        // in Fresco.
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** "res:///<id>" shows a resource; other URIs load through Glide. */
    @Override
    public void setImageURI(@Nullable Uri uri) {
        load(uri, null);
    }

    public void setImageURI(@Nullable String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }

    public void setController(AbstractDraweeController controller) {
        load(controller == null ? null : controller.getUri(), controller);
    }

    private void load(Uri uri, AbstractDraweeController controller) {
        if (uri == null) {
            // A null URI clears the picture, where Fresco shows the placeholder.
            setImageDrawable(null);
            return;
        }
        if ("res".equals(uri.getScheme()) && uri.getLastPathSegment() != null) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
            return;
        }
        if (controller == null || !controller.hasListener()) {
            Glide.with(this).load(uri).into(this);
            return;
        }
        Glide.with(this).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load reaches no listener, while Fresco reports failures to the
                // controller listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                controller.onFinalImageSet(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                return false;
            }
        }).into(this);
    }
}
