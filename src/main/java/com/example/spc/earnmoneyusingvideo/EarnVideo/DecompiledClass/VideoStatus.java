/*
 * Hosts a ViewPager with tabs, holding a single VideoStatusFragment titled "Video Status".
 * onCreate shows an interstitial through MainActivity.adManager, reads the "is_download_fragment"
 * extra into the static openDownloadTab, and builds the pager. Back and the toolbar home button
 * both return to the first page before leaving the screen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host for video status pages. onCreate stores the live activity in the static instance field
 * and onDestroy clears it.
 */
public class VideoStatus extends AppCompatActivity implements ViewPager.OnPageChangeListener {
   public static VideoStatus instance;
   /**
    * Static, so the value from the last intent stays visible to other classes until the next
    * onCreate overwrites it.
    */
   public static Boolean openDownloadTab = false;
   public static int defaultTab = 1;
   TabLayout tabLayout;
   VideoStatus.TabPagerAdapter pagerAdapter;
   ViewPager viewPager;
   PrefsHelper prefs;

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if(item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      } else {
         // The toolbar home button goes through the same back handling as the back key.
         this.onBackPressed();
         return true;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.aah);
      this.prefs = new PrefsHelper(this);
      MainActivity.adManager.showInterstitial();
      openDownloadTab = this.getIntent().getBooleanExtra("is_download_fragment", false);
      instance = this;
      this.setupViewPager();
   }

   @Override
   protected void onStart() {
      super.onStart();
   }

   @Override
   protected void onDestroy() {
      instance = null;
      super.onDestroy();
   }

   private void setupViewPager() {
      this.viewPager = this.findViewById(R.id.pager);
      this.pagerAdapter = new VideoStatus.TabPagerAdapter(this.getSupportFragmentManager());
      VideoStatusFragment fragment = new VideoStatusFragment();
      this.pagerAdapter.addFragment(fragment, "Video Status");
      this.viewPager.setAdapter(this.pagerAdapter);
      // This activity is the page listener, and its three callbacks are empty.
      this.viewPager.setOnPageChangeListener(this);
      this.tabLayout = this.findViewById(R.id.tabs);
      this.tabLayout.setupWithViewPager(this.viewPager);
      if(openDownloadTab) {
         // ViewPager clamps an index past the last page, so with one page this opens that page.
         this.viewPager.setCurrentItem(2);
      } else {
         this.viewPager.setCurrentItem(0);
      }

   }

   @Override
   public void onBackPressed() {
      // Back on a later page first jumps to page 0. Only on page 0 does back finish the activity.
      if(this.viewPager.getCurrentItem() == 0) {
         super.onBackPressed();
      } else {
         this.viewPager.setCurrentItem(0);
      }
   }

   @Override
   public void onPageSelected(int i) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   /**
    * Keeps fragments and titles in two parallel lists. addFragment appends to both, so position i
    * gives a fragment and its tab title.
    */
   class TabPagerAdapter extends FragmentPagerAdapter {
      private final List<Fragment> fragments = new ArrayList<>();
      private final List<String> titles = new ArrayList<>();

      public TabPagerAdapter(FragmentManager fragmentManager) {
         super(fragmentManager);
      }

      @Override
      public Fragment getItem(int position) {
         return this.fragments.get(position);
      }

      @Override
      public int getCount() {
         return this.fragments.size();
      }

      public void addFragment(Fragment fragment, String title) {
         this.fragments.add(fragment);
         this.titles.add(title);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return this.titles.get(position);
      }
   }
}
