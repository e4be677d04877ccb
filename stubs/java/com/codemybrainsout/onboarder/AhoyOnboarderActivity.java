// Stand-in for the onboarder's activity (com.codemybrainsout.onboarder, served only on the old
// support library): a pager of the given cards over a screen background that takes the colour of
// the shown page, with previous/next controls and a finish button on the last page that calls
// onFinishButtonPressed().
package com.codemybrainsout.onboarder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AhoyOnboarderActivity extends AppCompatActivity {
    private FrameLayout root;
    private ViewPager pager;
    private Button previous;
    private Button next;
    private Button finish;
    private boolean navigationControls = true;
    private List<AhoyOnboarderCard> pages = new ArrayList<>();
    private List<Integer> colorList;
    private Typeface typeface;

    public abstract void onFinishButtonPressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The bar holds only the previous, finish and next buttons; the library also shows a row
        // of page indicator dots, which this stub leaves out.
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        bar.setPadding(padding, padding, padding, padding);
        previous = new Button(this);
        previous.setText("<");
        finish = new Button(this);
        next = new Button(this);
        next.setText(">");
        bar.addView(previous, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(finish, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishButtonPressed();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setFinishButtonTitle(CharSequence title) {
        finish.setText(title);
    }

    public void showNavigationControls(boolean show) {
        navigationControls = show;
        showPage(pager.getCurrentItem());
    }

    // One colour resource id a page, in page order.
    public void setColorBackground(List<Integer> colorList) {
        this.colorList = colorList;
        showPage(pager.getCurrentItem());
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        this.pages = pages;
        pager.setAdapter(new CardAdapter());
        showPage(pager.getCurrentItem());
    }

    private void showPage(int position) {
        boolean last = position == pages.size() - 1;
        previous.setVisibility(navigationControls && position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(navigationControls && !last ? View.VISIBLE : View.INVISIBLE);
        finish.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
        // The background jumps to the selected page's colour only once a page is selected; the
        // library instead blends the neighbouring pages' colours as the pager scrolls.
        if (colorList != null && position < colorList.size()) {
            root.setBackgroundColor(ContextCompat.getColor(this, colorList.get(position)));
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AhoyOnboarderCard card = pages.get(position);
            FrameLayout page = new FrameLayout(AhoyOnboarderActivity.this);
            LinearLayout content = new LinearLayout(AhoyOnboarderActivity.this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(dp(24), dp(24), dp(24), dp(24));
            if (card.backgroundColor != 0) {
                content.setBackgroundColor(ContextCompat.getColor(AhoyOnboarderActivity.this, card.backgroundColor));
            }

            ImageView image = new ImageView(AhoyOnboarderActivity.this);
            image.setImageResource(card.imageResourceId);
            image.setAdjustViewBounds(true);
            content.addView(image, new LinearLayout.LayoutParams(dp(160), dp(160)));

            TextView title = new TextView(AhoyOnboarderActivity.this);
            title.setText(card.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(16), 0, dp(8));
            TextView description = new TextView(AhoyOnboarderActivity.this);
            description.setText(card.description);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            description.setGravity(Gravity.CENTER);
            if (card.titleColor != 0) {
                title.setTextColor(ContextCompat.getColor(AhoyOnboarderActivity.this, card.titleColor));
            }
            if (card.descriptionColor != 0) {
                description.setTextColor(ContextCompat.getColor(AhoyOnboarderActivity.this, card.descriptionColor));
            }
            if (typeface != null) {
                title.setTypeface(typeface);
                description.setTypeface(typeface);
            }
            content.addView(title);
            content.addView(description);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.setMargins(dp(24), dp(24), dp(24), dp(96));
            page.addView(content, params);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
