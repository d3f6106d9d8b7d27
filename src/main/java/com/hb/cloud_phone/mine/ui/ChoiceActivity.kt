/*
 * Base for settings screens that store one of two string values under an MMKV key. Subclasses pass
 * the key, the title and two (value, label) pairs. initData shows the current choice, and
 * initListener then stores a new pick through onChosen and closes the screen.
 */
package com.hb.cloud_phone.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityChoiceBinding
import com.hb.cloud_phone.mine.viewmodel.MineViewModel
import com.hb.common.util.MMKVUtil

/**
 * 二选一设置页：first、second 为（存入 key 的值，选项文字），未选过时选中 first
 */
abstract class ChoiceActivity(
    private val key: String, private val titleId: Int,
    private val first: Pair<String, Int>, private val second: Pair<String, Int>
) : BaseMVVMActivity<ActivityChoiceBinding, MineViewModel>() {

    override fun getViewBinding(): ActivityChoiceBinding {
        return ActivityChoiceBinding.inflate(layoutInflater)
    }

    override fun createViewModel(viewModelProvider: ViewModelProvider): MineViewModel =
        viewModelProvider[MineViewModel::class.java]

    override fun initView() {
    }

    override fun initData() {
        mBinding.titleBar.setText(titleId)
        mBinding.rbFirst.setText(first.second)
        mBinding.rbSecond.setText(second.second)
        // Any stored value other than second's selects the first button, and so does a missing key
        // through the default. For example, with the values "zh" and "en", a stored "fr" shows
        // "zh" checked.
        mBinding.rgChoice.check(if (MMKVUtil.getString(key, first.first) == second.first) R.id.rbSecond else R.id.rbFirst)
    }

    // Registered after initData checks the stored choice, so showing it does not store it again.
    override fun initListener() {
        mBinding.rgChoice.setOnCheckedChangeListener { _, checkedId ->
            onChosen(if (checkedId == R.id.rbSecond) second.first else first.first)
            finish()
        }
    }

    /**
     * Overrides that react to a pick should call super first, since this is what writes the value
     * to MMKV.
     */
    open fun onChosen(value: String) {
        MMKVUtil.setString(key, value)
    }
}
