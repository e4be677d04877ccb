/*
 * Hosts the three personal lists in a tabbed pager. init attaches a FragmentStateAdapter to the
 * view pager and a TabLayoutMediator that labels each tab from titles. The page count comes from
 * titles, and createFragment maps positions 0 to 2 to the gigs, answers and channels fragments in
 * that order, so titles and the switch must stay aligned.
 */
package com.app.mycrogig;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.mycrogig.databinding.ActivityFragmentViewPagerBinding;
import com.google.android.material.tabs.TabLayoutMediator;

public class MyStuffsPagerActivity extends AppCompatActivity
{
    ActivityFragmentViewPagerBinding binding;
    private String [] titles = {"My Gigs", "My Answers", "My Channels"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityFragmentViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();

    }

    private void init() {
        ViewPagerFragmentAdapter pagerFragmentAdapter = new ViewPagerFragmentAdapter(this);
        binding.viewPager.setAdapter(pagerFragmentAdapter);
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    private class ViewPagerFragmentAdapter extends FragmentStateAdapter {


        public ViewPagerFragmentAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            // Three pages; a title added here needs a matching case in createFragment.
            return titles.length;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MyGigsFragment();
                    break;
                case 1:
                    fragment = new MyAnswersFragment();
                    break;
                case 2:
                    fragment = new MyChannelsFragment();
                    break;
                default:
                    fragment = new FeaturedFragment();
                    break;
            }
            return fragment;
        }


    }

}
