// Stand-in for RichText (com.zzhoujay): shows HTML in a TextView, loading its images with Glide at the
// size the fix callback gives.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.ImageFixCallback;

public class RichText {

    private final String mSource;
    private ImageFixCallback mFixCallback;
    private boolean mClickable = true;

    private RichText(String source) {
        mSource = source == null ? "" : source;
    }

    /** Kept for callers; images are cached by Glide. */
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText fix(ImageFixCallback callback) {
        mFixCallback = callback;
        return this;
    }

    public RichText clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public RichText into(final TextView textView) {
        final int[] position = {0};
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable holderDrawable = new LevelListDrawable();
                final ImageHolder holder = new ImageHolder(source, position[0]++);
                if (mFixCallback != null) {
                    mFixCallback.onInit(holder);
                    mFixCallback.onLoading(holder);
                }
                try {
                    Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            int w = resource.getIntrinsicWidth();
                            int h = resource.getIntrinsicHeight();
                            if (mFixCallback != null) {
                                mFixCallback.onSizeReady(holder, w, h, new ImageHolder.SizeHolder(w, h));
                            }
                            int width = holder.getWidth() > 0 ? holder.getWidth() : w;
                            int height = holder.getHeight() > 0 ? holder.getHeight() : h;
                            holderDrawable.addLevel(1, 1, resource);
                            holderDrawable.setBounds(0, 0, width, height);
                            resource.setBounds(0, 0, width, height);
                            holderDrawable.setLevel(1);
                            // lay the text out again with the image's size
                            textView.setText(textView.getText());
                            if (mFixCallback != null) {
                                mFixCallback.onImageReady(holder, width, height);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (mFixCallback != null) {
                                mFixCallback.onFailure(holder, new Exception("load failed: " + holder.getSource()));
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                } catch (RuntimeException e) {
                    if (mFixCallback != null) {
                        mFixCallback.onFailure(holder, e);
                    }
                }
                return holderDrawable;
            }
        };
        textView.setText(Html.fromHtml(mSource, Html.FROM_HTML_MODE_LEGACY, getter, null));
        if (mClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }
}
