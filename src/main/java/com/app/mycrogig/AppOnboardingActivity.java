/*
 * Runs a five-page onboarding walkthrough with the AhoyOnboarder library. Every card shares the
 * same white card background, black title and grey description. Each page gets its own screen
 * background color, and the title and description text use a Roboto Light font loaded from assets.
 * The navigation controls are hidden, and the finish button closes the activity. The pages are
 * handed to the library only after all card and screen styling has been set.
 */
package com.app.mycrogig;

import android.graphics.Typeface;
import android.os.Bundle;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;

import java.util.ArrayList;
import java.util.List;

public class AppOnboardingActivity extends AhoyOnboarderActivity
{

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            AhoyOnboarderCard ahoyOnboarderCard1 = new AhoyOnboarderCard("Create a MycroGig", "Create short and precise gig, get it featured to earn rewards.", R.drawable.onboarding_1);
            AhoyOnboarderCard ahoyOnboarderCard2 = new AhoyOnboarderCard("MycroGig Channels", "Create your Channel, add interesting gigs and gain followers.", R.drawable.onboarding_3);
            AhoyOnboarderCard ahoyOnboarderCard3 = new AhoyOnboarderCard("MycroGig Star", "Earn followers and become a MycroGig Star.", R.drawable.onboarding_4);
            AhoyOnboarderCard ahoyOnboarderCard4 = new AhoyOnboarderCard("Promote Yourself", "Promote your social media presence through your Channel.", R.drawable.onboarding_5);
            AhoyOnboarderCard ahoyOnboarderCard5 = new AhoyOnboarderCard("Get Notified", "Subscribe to Channels and receive notifications to stay on top of everything.", R.drawable.onboarding_6);


            // These are color resource IDs, not color values, passed the same way for all five
            // cards.
            ahoyOnboarderCard1.setBackgroundColor(R.color.white);
            ahoyOnboarderCard2.setBackgroundColor(R.color.white);
            ahoyOnboarderCard3.setBackgroundColor(R.color.white);
            ahoyOnboarderCard4.setBackgroundColor(R.color.white);
            ahoyOnboarderCard5.setBackgroundColor(R.color.white);

            List<AhoyOnboarderCard> pages = new ArrayList<>();

            pages.add(ahoyOnboarderCard1);
            pages.add(ahoyOnboarderCard2);
            pages.add(ahoyOnboarderCard3);
            pages.add(ahoyOnboarderCard4);
            pages.add(ahoyOnboarderCard5);

            // Applies the shared title and description colors after all five cards are in the
            // list, so every page gets them.
            for (AhoyOnboarderCard page : pages) {
                page.setTitleColor(R.color.black);
                page.setDescriptionColor(R.color.grey_600);
            }

            setFinishButtonTitle("Finish");
            showNavigationControls(false);

            //set the background colors, one per card
            List<Integer> colorList = new ArrayList<>();
            colorList.add(R.color.solid_one);
            colorList.add(R.color.solid_two);
            colorList.add(R.color.solid_three);
            colorList.add(R.color.solid_two);
            colorList.add(R.color.solid_one);
            setColorBackground(colorList);

            //override the font for title and description
            setFont(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));

            setOnboardPages(pages);
        }

        /**
         * Closing the activity returns the user to whatever screen launched the onboarding.
         */
        @Override
        public void onFinishButtonPressed()
        {
            finish();
        }

        /**
         * Overridden with an empty body, so pointer capture changes have no effect here.
         */
        @Override
        public void onPointerCaptureChanged(boolean hasCapture)
        {
        }
}
