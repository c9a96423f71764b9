/*
 * Shows a row of home tabs in which the selected tab uses its own layout, chosen per row from its
 * selected flag.
 */
package com.cy.yyjia.zhe28.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cy.yyjia.zhe28.R
import com.cy.yyjia.zhe28.base.BaseProvider
import com.cy.yyjia.zhe28.domain.TabBean

class HomeTabAdapter:BaseProviderMultiAdapter<TabBean> (){
    init {
        addItemProvider(BaseProvider(0,R.layout.item_home_tab))
        addItemProvider(BaseProvider(1,R.layout.item_home_tab_select))
    }

    // View type 1 is the selected tab, 0 any other tab
    override fun getItemType(data: List<TabBean>, position: Int): Int {
        return if (data[position].selected){
            1
        }else{
            0
        }
    }

    /**
     * Clears every flag and then sets one, so exactly one tab ends up selected; e.g. select(2) on
     * four tabs gives view types 0,0,1,0, and the full refresh rebinds each row with its new
     * layout.
     */
    fun select(position: Int){
        data.forEach {
            it.selected=false
        }
        data[position].selected=true
        notifyDataSetChanged()
    }
}
