// Stand-in for NameInitialsCircleImageView (com.github.ramiz, not served from a Maven repository):
// an ImageView that draws its initials in a filled circle, and the picture it holds (loaded from
// the ImageInfo's URL in the background, or set on it directly) clipped to that circle.
package com.github.ramiz.nameinitialscircleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NameInitialsCircleImageView extends AppCompatImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private ImageInfo imageInfo;

    public NameInitialsCircleImageView(Context context) {
        super(context);
    }

    public NameInitialsCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameInitialsCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageInfo(ImageInfo info) {
        imageInfo = info;
        circlePaint.setColor(ContextCompat.getColor(getContext(), info.circleBackgroundColorRes));
        textPaint.setColor(ContextCompat.getColor(getContext(), info.textColorRes));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setImageDrawable(null);
        if (info.imageUrl != null) {
            loadImage(info);
        }
        invalidate();
    }

    private void loadImage(final ImageInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(info.imageUrl).openConnection();
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                    if (bitmap == null) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer ImageInfo replaces this one's picture.
                            if (imageInfo == info) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The initials stay when the picture cannot be fetched.
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (getDrawable() != null) {
            clip.reset();
            clip.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else if (imageInfo != null) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setTextSize(radius);
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(imageInfo.text, cx, baseline, textPaint);
        }
    }

    public static class ImageInfo {
        private final String text;
        private final int textColorRes;
        private final int circleBackgroundColorRes;
        private final String imageUrl;

        private ImageInfo(Builder builder) {
            text = builder.text;
            textColorRes = builder.textColorRes;
            circleBackgroundColorRes = builder.circleBackgroundColorRes;
            imageUrl = builder.imageUrl;
        }

        public static class Builder {
            private final String text;
            private int textColorRes = android.R.color.white;
            private int circleBackgroundColorRes = android.R.color.darker_gray;
            private String imageUrl;

            public Builder(String text) {
                this.text = text;
            }

            // A colour resource id, as the callers pass android.R.color values.
            public Builder setTextColor(int colorRes) {
                textColorRes = colorRes;
                return this;
            }

            public Builder setCircleBackgroundColorRes(int colorRes) {
                circleBackgroundColorRes = colorRes;
                return this;
            }

            public Builder setImageUrl(String url) {
                imageUrl = url;
                return this;
            }

            public ImageInfo build() {
                return new ImageInfo(this);
            }
        }
    }
}
