/*
 * Supplies a two-page pager for a game's banner entries: a video page bound to the first entry,
 * then a picture carousel built from the whole list. Both pages are created once, when the adapter
 * is built, and getItem hands back those same instances.
 */
package com.cy.yyjia.zhe28.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearSnapHelper

import com.cy.yyjia.zhe28.R
import com.cy.yyjia.zhe28.base.BaseAdapter
import com.cy.yyjia.zhe28.base.BaseFragment
import com.cy.yyjia.zhe28.databinding.ItemGameIntro1Binding
import com.cy.yyjia.zhe28.databinding.ItemGameIntro2Binding
import com.cy.yyjia.zhe28.databinding.ItemGameIntro3Binding
import com.cy.yyjia.zhe28.domain.GameBannerBean

class GameIntroAdapter(fragment:FragmentManager,var data:List<GameBannerBean>):FragmentStatePagerAdapter(fragment)  {
    /**
     * data[0] is read at construction, so the list must hold at least one entry; this initializer
     * runs before the init block, which puts the video page ahead of the picture page.
     */
    val fragments = mutableListOf<Fragment>(VideoFragment(data[0]))
    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]

    init {
        fragments.add(ImageFragment(this.data))
    }
    class VideoFragment(val data:GameBannerBean):BaseFragment<ItemGameIntro1Binding>(R.layout.item_game_intro1){
        override fun init() {
            mBinding.data=data
        }
    }
    class VideoFragment2(val data:GameBannerBean):BaseFragment<ItemGameIntro3Binding>(R.layout.item_game_intro3) {
        override fun init() {
            mBinding.data = data
        }
    }

    class ImageFragment(val data:List<GameBannerBean>):BaseFragment<ItemGameIntro2Binding>(R.layout.item_game_intro2){
        override fun init() {
            // Only entries without a video are shown as pictures
            val datas= ArrayList<GameBannerBean>()
            data.forEach {
                // video must be non-null for every entry, because !! throws otherwise.
                if(it.video!!.isEmpty()){
                    datas.add(it)
                }
            }
            mBinding.rv.adapter= BaseAdapter(R.layout.item_game_intro_pic,datas)
            // Snaps the carousel so that one picture settles in the middle after a scroll or
            // fling.
            LinearSnapHelper().attachToRecyclerView(mBinding.rv)
        }
    }
}
