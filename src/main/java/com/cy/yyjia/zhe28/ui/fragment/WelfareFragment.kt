/*
 * Builds the welfare page: a task list whose row buttons open sign-in, a reward-code dialog, a
 * reward claim or a task detail dialog, and a grid of function entries that open web pages. Clicks
 * on the bound views and reward claims first require a non-empty Constant.username, and send the
 * user to login otherwise. Every successful claim, every accepted code and every resume calls
 * getData, which binds a fresh copy of the page data from the server.
 */
package com.cy.yyjia.zhe28.ui.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.cy.yyjia.zhe28.R
import com.cy.yyjia.zhe28.base.BaseAdapter
import com.cy.yyjia.zhe28.base.BaseFragment
import com.cy.yyjia.zhe28.base.FastDialog
import com.cy.yyjia.zhe28.databinding.FragmentWelfareBinding
import com.cy.yyjia.zhe28.databinding.ItemWelfareFunBinding
import com.cy.yyjia.zhe28.databinding.ItemWelfareTaskBinding
import com.cy.yyjia.zhe28.domain.FunBean
import com.cy.yyjia.zhe28.domain.TaskBean
import com.cy.yyjia.zhe28.ui.activity.CardActivity
import com.cy.yyjia.zhe28.ui.activity.InviteActivity
import com.cy.yyjia.zhe28.ui.activity.LoginActivity
import com.cy.yyjia.zhe28.ui.activity.MonthCardActivity
import com.cy.yyjia.zhe28.ui.activity.QiandaoActivity
import com.cy.yyjia.zhe28.ui.activity.TaskHallActivity
import com.cy.yyjia.zhe28.ui.dialog.TaskDialog
import com.cy.yyjia.zhe28.util.Constant
import com.cy.yyjia.zhe28.util.NetUtil
import com.cy.yyjia.zhe28.util.Repository
import com.cy.yyjia.zhe28.util.Util

class WelfareFragment:BaseFragment<FragmentWelfareBinding>(R.layout.fragment_welfare),View.OnClickListener {
    /**
     * Assigned in init; the click handlers and receive read it, so they can only run after init.
     */
    private lateinit var taskAdapter :BaseAdapter<TaskBean,ItemWelfareTaskBinding>

    override fun init() {
        mBinding.onClick = this
        taskAdapter = BaseAdapter(R.layout.item_welfare_task)
        mBinding.rvTask.adapter = taskAdapter
        taskAdapter.addChildClickViewIds(R.id.btn)
        taskAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(!view.isSelected&&taskAdapter.getItem(position).name=="每日签到"){
                startActivity(QiandaoActivity::class.java)
                return@setOnItemChildClickListener
            }
            if (taskAdapter.getItem(position).name=="关注公众号") {
                // The sure button sends the typed text as the reward code; on code 200 the dialog
                // closes and the page reloads, and the server message is shown either way.
                FastDialog(mContext as Context).setContentView(R.layout.dialog_task_wx).setOnClickListener(R.id.sure){dialog,_->
                    val et = dialog.findViewById<EditText>(R.id.et)
                    Repository.getWXTaskReward(et?.text.toString(),{
                        if(it.code==200){
                            dialog.dismiss()
                            getData()
                        }
                        toast(it.msg)
                    },{
                        netFail(it)
                    })
                }.show()
            }else{
                // Only a button whose text equals the claim literal sends a claim; any other text
                // just shows the task name and short description.
                if(taskAdapter.getItem(position).btnText=="领取"){
                    receive(position)
                }else{
                    TaskDialog(mContext as Context).setTitle("游戏任务").setName(taskAdapter.getItem(position).name).setDetail(taskAdapter.getItem(position).shortDesc).show()
                }
            }
        }
        // funAdapter is created along with the fragment object, not in init, so it already exists
        // here.
        mBinding.gl1.adapter = funAdapter
        funAdapter.setOnItemClickListener { adapter, view1, position ->
            if(TextUtils.isEmpty(funAdapter.getItem(position).linkUrl)){
                Util.openWebWithLogin(mContext as Context,funAdapter.getItem(position).name,NetUtil.BASE_URL3 + "dist/" + funAdapter.getItem(position).appUrl)
            }else{
                Util.openWebWithLogin(mContext as Context,funAdapter.getItem(position).name,funAdapter.getItem(position).linkUrl)
            }

        }
    }

    val funAdapter: BaseAdapter<FunBean, ItemWelfareFunBinding> = BaseAdapter(R.layout.item__welfare_fun)


    override fun onClick(v: View) {
        // The login check covers all four targets; an id not listed does nothing.
        if(Constant.username.isEmpty()){
            startActivity(LoginActivity::class.java)
            return
        }
        when(v.id){
            R.id.ll_invite->{
                startActivity(InviteActivity::class.java)
            }
            R.id.cl_month->{
                startActivity(MonthCardActivity::class.java)
            }
            R.id.cl_sqk->{
                startActivity(CardActivity::class.java)
            }
            R.id.tv_task->{
                startActivity(TaskHallActivity::class.java)
            }
        }
    }

    fun getData(){
        Repository.getWelfareData({
            mBinding.data = it
        },{
            netFail(it)
        })
    }

    fun receive(position: Int){
        // The request goes out only after this login check.
        if(Constant.username.isEmpty()){
            startActivity(LoginActivity::class.java)
            return
        }
        Repository.getTaskReward(taskAdapter.getItem(position).log_id,{
            // The server message is shown on failure codes too.
            toast(it.msg)
            if(it.code==200) {
                // Marked done only once the server accepts the claim.
                taskAdapter.getItem(position).done="yes"
                getData()
            }
                    },{
            netFail(it)
        },taskAdapter.getItem(position).giveType)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the page comes back to the foreground, such as after login, sign-in or
        // any started screen closes.
        getData()
    }

}
