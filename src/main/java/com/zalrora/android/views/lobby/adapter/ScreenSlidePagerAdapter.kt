/*
 * Supplies ViewPager2 pages from a caller-given fragment list, giving each fragment an id that
 * stays fixed until the next setData call. The pager keeps a page only while containsItem finds
 * its id, so pages from an earlier list are discarded.
 */
package com.zalrora.android.views.lobby.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa)
{
  private var fragments: ArrayList<Fragment> = arrayListOf()
  var arrayIds = arrayListOf<Long>()

  fun setData(data: ArrayList<Fragment>)
  {
    // Fresh nanoTime ids make every setData call look like a new set of pages.
    arrayIds = arrayListOf()
    for (i in 0 until data.size)
    {
      arrayIds.add(System.nanoTime())
    }
    arrayIds.forEach {
      Log.d("ScreenItemId", ": $it")
    }
    this.fragments = data
  }

  override fun getItemId(position: Int): Long
  {
    Log.d("ListSize", "ListSize: ${fragments.size} : ${arrayIds.size}")
    return arrayIds[position]
  }

  override fun containsItem(itemId: Long): Boolean = arrayIds.contains(itemId)

  override fun getItemCount(): Int = fragments.size

  override fun createFragment(position: Int): Fragment
  {
    return fragments[position]

  }
}
