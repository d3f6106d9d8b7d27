/*
 * Shows and manages one cloud phone, passed in as the serializable "data" extra: it fills labels
 * from that HomeListItem, builds a four-column grid of actions, and reloads a screenshot preview
 * every three seconds. Taps on grid items, the preview and the buttons first check the item's
 * authType and deviceRunningStatus, then call HomeViewModel methods. The LiveData observers in
 * observeViewModel react to results by opening other screens, showing toasts or posting EventBus
 * events. Restart and reset results are broadcast under "restart_reset_list" and return through
 * postEvent, which refreshes the running status and the preview's visibility. deviceItem is set
 * only in initView, and nearly every handler and observer reads it with !!.
 */
package com.hb.cloud_phone.home.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityPhoneDetailSettingBinding
import com.hb.cloud_phone.home.adapter.PhoneDetailSettingAdapter
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.mine.ui.SelectReplaceDeviceActivity
import com.hb.cloud_phone.utils.AuthorizeHelper
import com.hb.cloud_phone.utils.ConfigManager
import com.hb.cloud_phone.utils.DeviceListCache
import com.hb.cloud_phone.utils.DeviceStatusFormatter
import com.hb.cloud_phone.utils.DurationFormatter
import com.hb.cloud_phone.utils.ImageSaver
import com.hb.cloud_phone.utils.PhoneMaskUtil
import com.hb.cloud_phone.utils.RechargeHelper
import com.hb.cloud_phone.utils.UserInfoHelper
import com.hb.common.bean.HomeListItem
import com.hb.common.bean.PhoneDetailSettingBean
import com.hb.common.bean.RechargeBean
import com.hb.common.bean.RechargeItem
import com.hb.common.event.BaseEventBus
import com.hb.common.util.MMKVUtil
import com.umeng.analytics.MobclickAgent
import dialog.DialogHelper
import dialog.GuideDialog
import dialog.NameInputDialog
import org.greenrobot.eventbus.EventBus
import permission.PermissionListener
import permission.PermissionHelper
import toast.ToastUtil
import java.util.Timer
import java.util.TimerTask

@Route(path = "/home/ui/PhoneDetailSettingActivity")
class PhoneDetailSettingActivity : BaseMVVMActivity<ActivityPhoneDetailSettingBinding, HomeViewModel>() {
    /**
     * The one device this screen works on, read from the intent in initView. Renames and status
     * updates change it in place, so later actions and the JSON sent to the cast screen see the
     * new values.
     */
    private var deviceItem: HomeListItem? = null
    /**
     * Created in initView and filled with eight action beans; the item click handler looks items
     * up here by position.
     */
    private var adapter: PhoneDetailSettingAdapter? = null
    /**
     * Read by screenshotTask on the Timer thread and written on the main thread in onResume and
     * onPause. While it is false, timer ticks skip the load. It starts true, so ticks that come
     * before the first onResume still load.
     */
    var resumed = true

    /**
     * Returning true opts this screen into EventBus events; postEvent below handles
     * "restart_reset_list".
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityPhoneDetailSettingBinding {
        return ActivityPhoneDetailSettingBinding.inflate(layoutInflater)
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): HomeViewModel {
        return mViewModelProvider.get(HomeViewModel::class.java)
    }

    override fun observeViewModel() {
        // Finds the bean whose id equals deviceItem.spuId, then the category in it whose id equals
        // deviceItem.categoryId. Only when both match does it start the recharge with a one-device
        // list and open the renew screen. The loops don't break, so with duplicate ids the last
        // match wins. Example: spuId 5 among ids [3, 5] picks the second bean; if no category id
        // matches, nothing happens and no message is shown.
        viewModel!!.renewSpuListLiveData.observe(this) { renewSpuList ->
            val deviceItemList: MutableList<HomeListItem> = arrayListOf()
            deviceItemList.add(deviceItem!!)
            var curSpuItem: RechargeBean? = null
            for (i in renewSpuList.indices) {
                val spuItem = renewSpuList[i]
                if (spuItem.id == deviceItem!!.spuId) {
                    curSpuItem = spuItem
                }
            }
            var selectedCategoryItem: RechargeItem? = null
            if (curSpuItem != null) {
                for (i in curSpuItem.goodsCategoryList.indices) {
                    if (curSpuItem.goodsCategoryList[i].id == deviceItem!!.categoryId) {
                        selectedCategoryItem = curSpuItem.goodsCategoryList[i]
                    }
                }
                if (selectedCategoryItem != null) {
                    RechargeHelper.getInstance().startRecharge(this, curSpuItem, selectedCategoryItem, deviceItemList)
                    ARouter.getInstance().build("/recharge/ui/PhoneRenewActivity").navigation()
                }
            }
        }
        // The config and the device are passed to the cast screen as JSON strings.
        viewModel!!.getConnectConfigLiveData.observe(this, { connectConfig ->
            val connectConfigJson = Gson().toJson(connectConfig)
            // Serialized at the moment of the result, so a nickname changed on this screen is
            // included.
            val deviceJson = Gson().toJson(deviceItem)
            ARouter.getInstance().build("/cast_screen/ui/CastScreenActivity")
                .withString("data", deviceJson)
                .withString("connectConfig", connectConfigJson)
                .navigation()
        })
        // Only the first result is read. On success it posts a one-item list whose HomeListItem
        // has just code (taken from the result's deviceId) and deviceRunningStatus 1; receivers
        // such as postEvent match it by code. The analytics event is sent whether or not the
        // restart succeeded.
        viewModel!!.restartContainerData.observe(this, { restartResultList ->
            if (restartResultList[0].success) {
                val deviceItemList: MutableList<HomeListItem> = arrayListOf()
                val homeItem = HomeListItem()
                homeItem.deviceRunningStatus = 1
                homeItem.code = restartResultList[0].deviceId
                deviceItemList.add(homeItem)
                EventBus.getDefault().post(BaseEventBus("restart_reset_list", deviceItemList))
                ToastUtil.show(getString(R.string.operation_successful))
            } else {
                ToastUtil.show(getString(R.string.str_operate_fail))
            }
            MobclickAgent.onEvent(this, "yunjixiangqing_chongqi")
        })
        // Same flow as restart, but the posted status is 2. Because it is not 0, postEvent hides
        // the preview, and actions that need status 0 are refused until another update arrives.
        viewModel!!.resetContainerLiveData.observe(this, { resetResultList ->
            if (resetResultList[0].success) {
                val deviceItemList: MutableList<HomeListItem> = arrayListOf()
                val homeItem = HomeListItem()
                homeItem.deviceRunningStatus = 2
                homeItem.code = resetResultList[0].deviceId
                deviceItemList.add(homeItem)
                EventBus.getDefault().post(BaseEventBus("restart_reset_list", deviceItemList))
                ToastUtil.show(getString(R.string.operation_successful))
            } else {
                ToastUtil.show(getString(R.string.str_operate_fail))
            }
            MobclickAgent.onEvent(this, "yunjixiangqing_huifuchuchan")
        })
        // A null or empty name leaves the label and deviceItem unchanged and shows no toast, but
        // "refresh_home_list" is posted in every case.
        viewModel!!.updateNameLiveData.observe(this, { name ->
            MobclickAgent.onEvent(this, "xiugaiyunjimingcheng")
            if (!TextUtils.isEmpty(name)) {
                mBinding!!.tvName.text = name
                deviceItem!!.nickName = name
                ToastUtil.show(getString(R.string.operation_successful))
            }
            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
        })
    }

    
    /**
     * Starts at once (delay 0), then repeats every 3000 ms on the Timer's own thread. The task
     * checks resumed itself, and the timer is cancelled only in onDestroy.
     */
    override fun initData() {
        timer.schedule(screenshotTask, 0, 3000)
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        // Read once here and captured by the enter and preview handlers, which pass it to
        // getConnectConfig. It defaults to "AUTO".
        val isp = MMKVUtil.getString("isp_key", "AUTO")
        val clickGuide: Boolean = MMKVUtil.getBoolean("first_click", false)
        // The flag is stored right after the guide is shown, whether or not the user confirms, so
        // the guide appears at most once per stored value. Confirming simulates a tap on the
        // preview, which runs the same checks as a real tap.
        if (!clickGuide) {
            DialogHelper.getInstance().showGuide(this,
                object : GuideDialog.DialogCallback {
                    override fun onConfirm() {
                        mBinding!!.ivScreenshot.performClick()
                    }

                }
            )
            MMKVUtil.setBoolean("first_click", true)
        }

        // This must come before the binding block, which reads deviceItem throughout.
        deviceItem = intent.getSerializableExtra("data") as HomeListItem?

        with(mBinding!!) {
            // spuImsg is read through ?., unlike the !! reads below.
            Glide.with(this@PhoneDetailSettingActivity.context).load(deviceItem?.spuImsg).into(this.ivSpuImage)
            tvStatus.text = ConfigManager.getInstance().getStatusName(deviceItem!!.status)
            // A null or empty nickName falls back to getName().
            tvName.text = if (TextUtils.isEmpty(deviceItem!!.nickName)) {
                deviceItem!!.getName()
            } else {
                deviceItem!!.nickName
            }
            tvRemainingTime.text = DurationFormatter.getInstance().format(deviceItem!!.remainingDuration)
            // Only the label is masked; the copy button puts the full getId() value on the
            // clipboard.
            tvId.text = (PhoneMaskUtil.getInstance().mask(8, deviceItem!!.getId()))
            btnCopy.setOnClickListener {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", deviceItem!!.getId())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.show(getString(R.string.copy_success))
            }

            // "2" shows has_authorized, "1" shows authorized_txt, and any other value, including
            // null, hides the label.
            var authType = deviceItem!!.authType
            if ("2" == authType) {
                tvAuthStatus.text = getString(R.string.has_authorized)
                tvAuthStatus.visibility = View.VISIBLE
            } else if ("1" == authType) {
                tvAuthStatus.text = getString(R.string.authorized_txt)
                tvAuthStatus.visibility = View.VISIBLE
            } else {
                tvAuthStatus.visibility = View.GONE
            }
            tvRunningStatus.text = DeviceStatusFormatter.format(context, deviceItem!!.deviceRunningStatus)

            adapter = PhoneDetailSettingAdapter()
            // Four columns, so the eight actions fill two rows.
            rvFunction.layoutManager = GridLayoutManager(this@PhoneDetailSettingActivity, 4)
            rvFunction.adapter = adapter
            // Icons are resolved from theme attributes, so they follow the current theme. The
            // index passed to getDrawable is the position in this array, so reordering it changes
            // which icon each action gets.
            val drawables = obtainStyledAttributes(
                intArrayOf(
                    R.attr.ic_phone_detail_enter, R.attr.ic_phone_detail_renew, R.attr.ic_phone_detail_screenshot,
                    R.attr.ic_phone_detail_screen_share, R.attr.ic_phone_detail_restart, R.attr.ic_phone_detail_reset,
                    R.attr.ic_phone_detail_change_device, R.attr.ic_phone_detail_authorize_manager
                )
            )
            // The third argument is the type that the click handler switches on. The order of the
            // addData calls sets the grid position, so transfer (type 10) is fourth. No item has
            // type 4 or 9.
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(0),
                    getString(R.string.enter_device),
                    1
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(1),
                    getString(R.string.renew),
                    2
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(2),
                    getString(R.string.screenshot),
                    3
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(3),
                    getString(R.string.cloud_phone_transfer),
                    10
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(4),
                    getString(R.string.restart),
                    5
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(5),
                    getString(R.string.reset),
                    6
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(6),
                    getString(R.string.change_device),
                    7
                )
            )
            this@PhoneDetailSettingActivity.adapter!!.addData(
                PhoneDetailSettingBean(
                    drawables.getDrawable(7),
                    getString(R.string.cloud_phone_authorize),
                    8
                )
            )
            // Comes after the last getDrawable; the TypedArray must not be read once it is
            // recycled.
            drawables.recycle()

            // authType "1" blocks renaming. The dialog is prefilled with the label's current text,
            // and the new name is sent with getCode(), not getId(). The label itself changes only
            // when updateNameLiveData delivers a name.
            mBinding!!.btnEditName.setOnClickListener {
                var authType = deviceItem!!.authType
                if ("1" == authType) {
                    ToastUtil.show(getString(R.string.str_authorize_tips))
                    return@setOnClickListener
                }
                var phoneName = mBinding!!.tvName.text.toString()
                DialogHelper.getInstance().showNameInput(this@PhoneDetailSettingActivity, phoneName,
                    object : NameInputDialog.Callback {
                        override fun onNameConfirmed(name: String) {
                            val code = deviceItem!!.getCode()
                            viewModel!!.updateName(code, name)
                        }
                    }
                )
            }

            // Each branch runs its checks in order, usually authType first and running status
            // second. The first check that fails shows a toast and returns, so no request is sent.
            this@PhoneDetailSettingActivity.adapter!!.setOnItemClickListener { adapter, view, position ->
                val item = this@PhoneDetailSettingActivity.adapter!!.getItem(position)
                when (item.type) {
                    1 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.str_authorize_tips))
                            return@setOnItemClickListener
                        }
                        // Only a remaining duration of exactly 0 is treated as expired here.
                        if (deviceItem != null && deviceItem!!.remainingDuration == 0.toLong()) {
                            ToastUtil.show(getString(R.string.cloud_phone_expired))
                            return@setOnItemClickListener
                        }
                        // Opening the device needs running status 0; any other status shows the
                        // formatter's tip for that status.
                        if (deviceItem != null && deviceItem!!.deviceRunningStatus == 0) {
                            viewModel!!.getConnectConfig(deviceItem!!.getCode(), isp!!)
                        } else {
                            ToastUtil.show(DeviceStatusFormatter.tip(context, deviceItem?.deviceRunningStatus))
                        }
                    }

                    // Renewing is refused only for authType "2"; unlike most actions, "1" is
                    // allowed through.
                    2 -> {
                        var authType = deviceItem!!.authType
                        if ("2" == authType) {
                            ToastUtil.show(getString(R.string.str_authorized_device_not_renew))
                            return@setOnItemClickListener
                        }
                        viewModel!!.goodsSpuList(3)
                    }

                    // The screenshot action has no authType check, only the running-status check.
                    3 -> {
                        if (deviceItem!!.deviceRunningStatus != 0) {
                            ToastUtil.show(DeviceStatusFormatter.tip(context, deviceItem!!.deviceRunningStatus))
                            return@setOnItemClickListener
                        }
                        MobclickAgent.onEvent(this@PhoneDetailSettingActivity, "yunjixiangqing_jieping")
                        // Saves the frame currently shown in the preview, not a new capture. The
                        // file name is "image" plus the current milliseconds, so repeated saves do
                        // not collide. If no bitmap is shown yet, nothing is saved and no message
                        // is shown.
                        PermissionHelper.with(this@PhoneDetailSettingActivity)
                            .permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(
                                object : PermissionListener {
                                    override fun onPermissionGranted(permissions: MutableList<String>, all: Boolean) {
                                        val bitmap: Bitmap? = (mBinding!!.ivScreenshot.drawable as? BitmapDrawable)?.bitmap
                                        if (bitmap == null) {
                                            return
                                        }
                                        ImageSaver.getInstance().saveBitmap(this@PhoneDetailSettingActivity, bitmap, "image" + System.currentTimeMillis() + ".jpg")
                                    }

                                    // Calls super first, then adds this screen's own message.
                                    override fun onPermissionDenied(permissions: MutableList<String>, never: Boolean) {
                                        super.onPermissionDenied(permissions, never)
                                        ToastUtil.show(getString(R.string.need_to_grant_file_read_permission))
                                    }
                                }
                            )
                    }

                    // Restart needs authType other than "1" and running status 0. The request is
                    // sent from the dialog's callback with a one-element code list, not directly
                    // from the tap.
                    5 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.str_authorize_tips))
                            return@setOnItemClickListener
                        }
                        if (deviceItem!!.deviceRunningStatus != 0) {
                            ToastUtil.show(DeviceStatusFormatter.tip(context, deviceItem!!.deviceRunningStatus))
                            return@setOnItemClickListener
                        }
                        DialogHelper.getInstance()
                            .showConfirmDialog(this@PhoneDetailSettingActivity, getString(R.string.warm_hint), getString(R.string.restart_hint))
                            {
                                val codeList: MutableList<String> = arrayListOf()
                                codeList.add(deviceItem!!.getCode())
                                viewModel!!.restartContainer(codeList)
                            }
                    }

                    // Reset follows the same checks and the same one-element code list as restart,
                    // but calls resetContainer.
                    6 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.str_authorize_tips))
                            return@setOnItemClickListener
                        }
                        if (deviceItem!!.deviceRunningStatus != 0) {
                            ToastUtil.show(DeviceStatusFormatter.tip(context, deviceItem!!.deviceRunningStatus))
                            return@setOnItemClickListener
                        }
                        DialogHelper.getInstance().showConfirmDialog(this@PhoneDetailSettingActivity, getString(R.string.warm_hint), getString(R.string.reset_hint))
                        {
                            val codeList: MutableList<String> = arrayListOf()
                            codeList.add(deviceItem!!.getCode())
                            viewModel!!.resetContainer(codeList)
                        }
                    }

                    // Passes getId() as "phoneId", while restart and reset send getCode().
                    7 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.str_authorize_tips))
                            return@setOnItemClickListener
                        }
                        val intent = Intent(this@PhoneDetailSettingActivity, SelectReplaceDeviceActivity::class.java)
                        intent.putExtra("phoneId", deviceItem!!.getId())
                        startActivity(intent)
                        MobclickAgent.onEvent(this@PhoneDetailSettingActivity, "yunjixiangqing_genghuanyunji")
                    }

                    // Both authType "1" and "2" are refused, each with its own message, and status
                    // must be 0. The one-device list goes to AuthorizeHelper before
                    // PhoneAuthorizeActivity opens with fromType 2.
                    8 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.have_authorized_device_not_authorize))
                            return@setOnItemClickListener
                        }
                        if ("2" == authType) {
                            ToastUtil.show(getString(R.string.authorized_device_not_authorize))
                            return@setOnItemClickListener
                        }
                        if (deviceItem!!.deviceRunningStatus != 0) {
                            ToastUtil.show(DeviceStatusFormatter.tip(context, deviceItem!!.deviceRunningStatus))
                            return@setOnItemClickListener
                        }
                        val selectedList: MutableList<HomeListItem> = arrayListOf()
                        selectedList.add(deviceItem!!)
                        AuthorizeHelper.getInstance().authorize(this@PhoneDetailSettingActivity, selectedList)
                        MobclickAgent.onEvent(this@PhoneDetailSettingActivity, "yunjixiangqing_shouquanyunji")
                        ARouter.getInstance().build("/mine/ui/PhoneAuthorizeActivity").withInt("fromType", 2).navigation()
                    }

                    // Transfer refuses the same authTypes as authorize but has no running-status
                    // check. The list goes to AuthorizeHelper before PhoneTransferActivity opens.
                    10 -> {
                        var authType = deviceItem!!.authType
                        if ("1" == authType) {
                            ToastUtil.show(getString(R.string.str_authorize_tips))
                            return@setOnItemClickListener
                        }
                        if ("2" == authType) {
                            ToastUtil.show(getString(R.string.str_authorized_device_not_transfer))
                            return@setOnItemClickListener
                        }
                        val selectedList: MutableList<HomeListItem> = arrayListOf()
                        selectedList.add(deviceItem!!)
                        AuthorizeHelper.getInstance().authorize(this@PhoneDetailSettingActivity, selectedList)
                        MobclickAgent.onEvent(this@PhoneDetailSettingActivity, "yunjixiangqing_zhuanyiyunji")
                        ARouter.getInstance().build("/mine/ui/PhoneTransferActivity").withInt("fromType", 2).navigation()
                    }
                }
            }

            btnBack.setOnClickListener { finish() }

            // authType "1" blocks the tap only when the user's info says authorized devices can't
            // be edited. This path checks expiry but not running status; the preview is hidden
            // unless the status is 0.
            ivScreenshot.setOnClickListener {
                var authType = deviceItem!!.authType
                if (!UserInfoHelper.getInstance().userInfo.isCanEditAuthorizedDevice) {
                    if ("1" == authType) {
                        ToastUtil.show(getString(R.string.str_authorize_tips))
                        return@setOnClickListener
                    }
                }
                if (deviceItem != null && deviceItem!!.remainingDuration == 0.toLong()) {
                    ToastUtil.show(getString(R.string.cloud_phone_expired))
                    return@setOnClickListener
                }
                viewModel!!.getConnectConfig(deviceItem!!.getCode(), isp!!)
            }
            // Caches a one-device list in DeviceListCache, then asks for write permission and
            // saves the preview bitmap under the same naming as the screenshot action. No denial
            // handler is given here.
            btnFileTransfer.setOnClickListener {
                var authType = deviceItem!!.authType
                if ("1" == authType) {
                    ToastUtil.show(getString(R.string.str_authorize_tips))
                    return@setOnClickListener
                }
                val cacheList: MutableList<HomeListItem> = arrayListOf()
                cacheList.add(deviceItem!!)
                DeviceListCache.getInstance().cache(cacheList)
                PermissionHelper.with(this@PhoneDetailSettingActivity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(
                        object : PermissionListener {
                            override fun onPermissionGranted(permissions: MutableList<String>, all: Boolean) {
                                val bitmap: Bitmap? = (mBinding!!.ivScreenshot.drawable as? BitmapDrawable)?.bitmap
                                if (bitmap == null) {
                                    return
                                }
                                ImageSaver.getInstance().saveBitmap(this@PhoneDetailSettingActivity, bitmap, "image" + System.currentTimeMillis() + ".jpg")
                            }
                        }
                    )
            }
        }
        // Same visibility rule that postEvent applies after status updates: the preview shows only
        // for status 0.
        if (deviceItem!!.deviceRunningStatus == 0) {
            mBinding!!.ivScreenshot.visibility = View.VISIBLE
        } else {
            mBinding!!.ivScreenshot.visibility = View.GONE
        }
    }
    
    /**
     * Matches posted items to this device by getCode(). Only deviceRunningStatus is copied,
     * because restart and reset events carry nothing else. Every item in the list is checked, so a
     * list covering several devices still updates this one.
     */
    override fun postEvent(event: BaseEventBus) {
        super.postEvent(event)
        if ("restart_reset_list" == event.key) {
            val eventList = event.value as MutableList<HomeListItem>
            for (i in eventList) {
                if (deviceItem!!.getCode() == i.getCode()) {
                    deviceItem!!.deviceRunningStatus = i.deviceRunningStatus
                    mBinding!!.tvRunningStatus.text = DeviceStatusFormatter.format(context, deviceItem!!.deviceRunningStatus)
                    if (deviceItem!!.deviceRunningStatus == 0) {
                        mBinding!!.ivScreenshot.visibility = View.VISIBLE
                    } else {
                        mBinding!!.ivScreenshot.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set after super so ticks resume loading once the screen is back in front.
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        // From here on, timer ticks do nothing until onResume.
        resumed = false
    }

    
    /**
     * Created with the activity, so initData can schedule on it; it runs its task on a thread of
     * its own.
     */
    val timer: Timer = Timer()
    val screenshotTask: TimerTask = object : TimerTask() {
        // Adding the current milliseconds as t makes every URL different, so Glide fetches a new
        // frame each tick instead of reusing a cached one. Views may only be touched on the main
        // thread, so the load is posted with runOnUiThread.
        override fun run() {
            if (resumed) {
                val screenshotUrl =
                    "${deviceItem?.ossUrl}/get-screenshot/capture_${deviceItem?.ctrId}?t=${System.currentTimeMillis()}"
                runOnUiThread {
                    Glide.with(this@PhoneDetailSettingActivity)
                        .load(screenshotUrl)
                        .placeholder(mBinding!!.ivScreenshot.drawable) // 加载新截图时保留当前画面
                        .into(mBinding!!.ivScreenshot)
                }
            }
        }
    }

    /**
     * Cancelled before super so no further ticks are scheduled; a run already in progress is not
     * interrupted and may still post one load.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
