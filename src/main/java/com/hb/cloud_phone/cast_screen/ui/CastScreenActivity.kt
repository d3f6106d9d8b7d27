/*
 * Hosts a full-screen stream of one remote device and lets the user control it, switch devices and
 * change stream settings. initView parses the device and its connect config from the intent,
 * starts a WebrtcClient through turnServerTesterHost and connectWebrtc, and builds a side panel
 * with a function grid and a paged device list. Picking another device or another ISP asks
 * HomeViewModel for a new connect config, and the getConnectConfigLiveData observer moves the
 * existing client to it with switchTo. The client reports back through onStateChanged and
 * onWebRTCReport. A main-thread Handler runs a repeating expiry check and, after a container
 * restart event, a delayed reconnect, all around the shared selectedItem, connectConfig, isp and
 * webrtcClient.
 */
package com.hb.cloud_phone.cast_screen.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.cast_screen.adapter.CastScreenFunctionAdapter
import com.hb.cloud_phone.cast_screen.adapter.CastScreenGroupAdapter
import com.hb.cloud_phone.cast_screen.adapter.CastScreenResolutionAdapter
import com.hb.cloud_phone.cast_screen.adapter.CastSelectDeviceAdapter
import com.hb.cloud_phone.databinding.ActivityCastScreenBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.utils.ClipboardUtils
import com.hb.cloud_phone.utils.DeviceStatusFormatter
import com.hb.cloud_phone.utils.UserInfoHelper
import com.hb.common.base.BaseView
import com.hb.common.bean.CastScreenFunctionBean
import com.hb.common.bean.ConnectConfigBean
import com.hb.common.bean.GroupItem
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import com.hb.common.util.MMKVUtil
import com.hb.common.util.ViewTools
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.umeng.analytics.MobclickAgent
import com.yjz.pullstream.webrtc.WebrtcClient
import com.yjz.pullstream.webrtc.data.ActionCommandEventType
import com.yjz.pullstream.webrtc.data.ActionCommandEventValue
import com.yjz.pullstream.webrtc.data.ActionImeInputValue
import com.yjz.pullstream.webrtc.data.CommandCode
import com.yjz.pullstream.webrtc.listener.PullMonitorState
import com.yjz.pullstream.webrtc.listener.PullMonitorStateListener
import com.yjz.pullstream.webrtc.listener.WebRTCReport
import com.yjz.pullstream.webrtc.listener.WebRTCReportListener
import com.yjz.pullstream.webrtc.listener.WebRTCStateType
import com.yjz.pullstream.webrtc.signal.IdentityType
import dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permission.PermissionHelper
import toast.ToastUtil

/**
 * Reached through ARouter at this path; initView reads the device from the JSON string extra
 * "data" and its connect config from the JSON string extra "connectConfig".
 */
@Route(path = "/cast_screen/ui/CastScreenActivity")
class CastScreenActivity : BaseMVVMActivity<ActivityCastScreenBinding, HomeViewModel>(), PullMonitorStateListener, WebRTCReportListener{

    override fun getViewBinding(): ActivityCastScreenBinding = ActivityCastScreenBinding.inflate(layoutInflater)
    /**
     * Holds the six panel actions; their type numbers 1 to 6 choose the branch in the item click
     * listener, independent of list position.
     */
    private lateinit var functionAdapter: CastScreenFunctionAdapter
    lateinit var groupAdapter: CastScreenGroupAdapter
    /**
     * Set by the group dialog on each pick and passed to selectGroup.
     */
    var selectedGroup: GroupItem? = null
    private var groupDialog: CustomDialog? = null
    lateinit var selectDeviceAdapter: CastSelectDeviceAdapter
    private var resolutionDialog: CustomDialog? = null
    private var ispDialog: CustomDialog? = null
    /**
     * The device currently on screen; direct clicks, previous/next, restart, shake and the expiry
     * check all read its id or code, and it is replaced before each new connect config request.
     */
    var selectedItem: HomeListItem? = null
    /**
     * Starts from the intent extra and is replaced each time a new config arrives, so
     * reconnectDevice uses the latest one.
     */
    var connectConfig: ConnectConfigBean? = null
    /**
     * Group filter reused by pull-to-refresh and load-more; selectGroup sets it to null for ids
     * "0" and "-1".
     */
    private var groupId: String? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * Time in ms of the last back press that showed the exit hint.
     */
    private var lastBackPressTime = 0L
    private val tag = "CastScreenActivity"
    /**
     * Page requested last; reset to 1 on refresh and on group change, incremented on load-more,
     * and read by the page observer to decide between clearing and appending.
     */
    private var pageNumber = 1
    /**
     * A page with fewer items than this marks the end of the list.
     */
    private val pageSize = 100
    /**
     * Null until connectWebrtc builds it and again after release on restart or destroy; every use
     * goes through ?. so commands sent in those windows are dropped.
     */
    private var webrtcClient: WebrtcClient? = null
    /**
     * Main-dispatcher scope whose Job is cancelled in onDestroy, stopping connect and report work
     * launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * ISP code, one of "CM", "CT", "CU" or "AUTO" as written by the ISP dialog; loaded from MMKV
     * key "isp_key" in initView and sent with every connect config request.
     */
    private var isp = "AUTO"
    var pendingText = ""
    /**
     * Owns expiryCheckTask and reconnectTask so onDestroy can remove both from the same queue.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Requests the first page, size 20, filtered by the current device code; the pageLiveData
     * observer then ends the session or reschedules this task. Does nothing while selectedItem is
     * null.
     */
    private val expiryCheckTask = Runnable {
        selectedItem?.let { item ->
            viewModel.getExpired(1, 20, item.code)
        }
    }
    override fun eventBusEnable(): Boolean = true

    /**
     * The default back handling is not invoked; only the branches below decide whether the
     * activity finishes.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val isConfirmExit = MMKVUtil.getBoolean("app_exit_confirm", true)
        // With "app_exit_confirm" true (the default), two presses within 2000 ms are needed:
        // presses at 0 and 1500 ms finish, presses at 0 and 2500 ms show the hint twice. With the
        // setting off the first press finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000 && isConfirmExit) {
            lastBackPressTime = System.currentTimeMillis()
            Toast.makeText(
                this,
                resources.getString(R.string.tip_press_again_cloud_app),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            finish()
        }
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): HomeViewModel {
        return mViewModelProvider[HomeViewModel::class.java]
    }

    override fun initData() {

    }

    override fun initView() {
        // Read before the label mapping and the first connect config request, both of which depend
        // on it.
        isp = MMKVUtil.getString("isp_key", "AUTO")
        selectDeviceAdapter = CastSelectDeviceAdapter()
        // The delay icon starts green, the same colour setPingText falls back to when a value
        // cannot be parsed.
        mBinding.ivDelay.setColorFilter(
            resources.getColor(R.color.color_green)
        )
        MobclickAgent.onEvent(this, "jinruyunji")
        applyFullScreen()
        // Both extras are parsed with Gson through type tokens; a missing extra yields null, in
        // which case no connection is started below.
        connectConfig =
            Gson().fromJson(intent.getStringExtra("connectConfig"), ConnectConfigTypeToken().type)

        selectedItem =
            Gson().fromJson(intent.getStringExtra("data"), HomeListItemTypeToken().type)
        groupAdapter = CastScreenGroupAdapter()
        // showDeviceInfo dereferences its argument with !!, so selectedItem must be non-null here.
        showDeviceInfo(selectedItem)
        // The first connection starts only when both the device and its config were parsed.
        selectedItem?.let { item ->
            connectConfig?.let { config ->
                turnServerTesterHost(item, config)
            }
        }
        // The floating button opens or closes the side panel; tapping the view to its right closes
        // it.
        mBinding?.myDragFloatActionButton?.setOnClickListener(::toggleLeftLayout)
        mBinding.rightView.setOnClickListener(::hideLeftLayout)
        functionAdapter = CastScreenFunctionAdapter()
        mBinding.includeLayout.functionRecycler.layoutManager = GridLayoutManager(this, 3)
        mBinding.includeLayout.functionRecycler.adapter = functionAdapter
        // Theme attributes resolve the icons; drawable indices follow this array, not the type
        // numbers, so clipboard uses index 4, shake 5 and exit 3. The TypedArray is recycled after
        // all six are read.
        val ta = obtainStyledAttributes(
            intArrayOf(
                R.attr.ic_cast_screen_upload_file,
                R.attr.ic_cast_screen_restart,
                R.attr.ic_cast_screen_hide_btm,
                R.attr.ic_cast_screen_exit,
                R.attr.ic_cast_screen_clipboard,
                R.attr.ic_cast_screen_shake,
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(0),
                getString(R.string.upload_file),
                1
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(1),
                getString(R.string.restart),
                2
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(2),
                getString(R.string.hide_virtual_keys),
                3
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(4),
                getString(R.string.str_clipboard),
                4
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(5),
                getString(R.string.str_shake),
                5
            )
        )
        functionAdapter.addData(
            CastScreenFunctionBean(
                ta.getDrawable(3),
                getString(R.string.exit),
                6
            )
        )
        functionAdapter.notifyDataSetChanged()
        ta.recycle()

        // "virtual_key" defaults to true. Items are added with the hide label, so only the false
        // branch actually relabels; the label always names the action a tap will perform.
        if (MMKVUtil.getBoolean("virtual_key", true)) {
            mBinding.btmLayout.visibility = View.VISIBLE
            functionAdapter.data.forEachIndexed { index, item ->
                if (item.name == getString(R.string.show_virtual_keys)) {
                    item.name = getString(R.string.hide_virtual_keys)
                }
            }
        } else {
            functionAdapter.data.forEachIndexed { index, item ->
                if (item.name == getString(R.string.hide_virtual_keys)) {
                    item.name = getString(R.string.show_virtual_keys)
                }
            }
            mBinding.btmLayout.visibility = View.GONE
        }
        // A stored value outside these four leaves the ISP label as laid out.
        when (isp) {
            "CM" -> {
                mBinding.tvIsp.text = "移动"
            }

            "CT" -> {
                mBinding.tvIsp.text = "电信"
            }

            "AUTO" -> {
                mBinding.tvIsp.text = "随机"
            }

            "CU" -> {
                mBinding.tvIsp.text = "联通"
            }
        }
        functionAdapter.setOnItemClickListener { _, _, position ->
            val item = functionAdapter.getItem(position)
            when (item.type) {
                1 -> {
                    // The permission result is handled by UploadFilePermissionListener.
                    PermissionHelper.with(this).permission(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request(UploadFilePermissionListener(this))
                }
                2 -> {
                    // Restart runs only after confirmation; it closes the panel and requests a
                    // restart of the current device, which must be non-null here. The stream is
                    // released later, when the restart_reset_list event posted from
                    // restartContainerData reaches postEvent.
                    DialogHelper.getInstance().showConfirmDialog(
                        this,
                        getString(R.string.warm_hint),
                        getString(R.string.restart_hint)
                    ) {
                        applyFullScreen()
                        mBinding.leftLayout.visibility = View.GONE
                        viewModel.restartContainer(
                            mutableListOf(
                                selectedItem!!.code
                            )
                        )
                        MobclickAgent.onEvent(this, "yunjinei_chongqi")
                    }
                }
                3 -> {
                    MobclickAgent.onEvent(this, "yunjinei_xunijian")
                    // Toggles the on-screen key bar, flips the item label to the opposite action
                    // and stores the choice, so the next launch starts in the same state.
                    if (mBinding.btmLayout.visibility == View.VISIBLE) {
                        mBinding.btmLayout.visibility = View.GONE
                        functionAdapter.data.forEachIndexed { _, bean ->
                            if (bean.name == getString(R.string.hide_virtual_keys)) {
                                bean.name = getString(R.string.show_virtual_keys)
                            }
                        }
                        MMKVUtil.setBoolean("virtual_key", false)
                    } else {
                        mBinding.btmLayout.visibility = View.VISIBLE
                        functionAdapter.data.forEachIndexed { _, bean ->
                            if (bean.name == getString(R.string.show_virtual_keys)) {
                                bean.name = getString(R.string.hide_virtual_keys)
                            }
                        }
                        MMKVUtil.setBoolean("virtual_key", true)
                    }
                    functionAdapter.notifyDataSetChanged()
                }
                4 -> {
                    MobclickAgent.onEvent(this, "yunjinei_jianjieban")

                    // The dialog receives the client as it is, which may be null before connect or
                    // during a restart.
                    DialogHelper.getInstance().showClipboardDialog(this, webrtcClient)
                }
                5 -> {
                    MobclickAgent.onEvent(this, "yunjinei_yaoyiyao")
                    // The shake dialog is shown even without a device; the shake request is sent
                    // only when one is selected.
                    DialogHelper.getInstance().showShakeDialog(this)
                    if (selectedItem != null) {
                        viewModel?.shake(
                            mutableListOf(
                                selectedItem!!.code
                            )
                        )
                    }
                }
                6 -> {
                    MobclickAgent.onEvent(this, "yunjinei_tuichuyunji")
                    finish()
                }
            }
        }

        mBinding.includeLayout.deviceRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.includeLayout.deviceRecycler.adapter = selectDeviceAdapter
        // Rejects a device the user may not open: authType "1" when the user cannot edit
        // authorized devices, remainingDuration of exactly 0, or freezeStatus "1". Otherwise
        // checks only that row, makes it current, requests its config with the current isp and
        // closes the panel; the config observer then switches the stream.
        selectDeviceAdapter.setOnItemClickListener { _, _, position ->
            if (!UserInfoHelper.getInstance().getUserInfo().isCanEditAuthorizedDevice) {
                if ("1" == selectDeviceAdapter.getItem(position)?.authType) {
                    ToastUtil.show(getString(R.string.str_authorize_tips))
                    return@setOnItemClickListener
                }
            }
            if (selectDeviceAdapter.getItem(position)?.remainingDuration == 0L) {
                ToastUtil.show(getString(R.string.cloud_phone_expired))
                return@setOnItemClickListener
            }

            if (selectDeviceAdapter.getItem(position)?.freezeStatus == "1") {
                ToastUtil.show(getString(R.string.str_freezeStatus_tips))
                return@setOnItemClickListener
            }

            selectDeviceAdapter.data.forEachIndexed { index, item ->
                item.isChecked = false
            }
            selectDeviceAdapter.data[position].isChecked = true
            selectDeviceAdapter.notifyDataSetChanged()
            selectedItem = selectDeviceAdapter.getItem(position)
            viewModel.getConnectConfig(selectedItem?.code, isp)
            mBinding.leftLayout.visibility = View.GONE
            showDeviceInfo(selectedItem)
        }
        // Loads the groups; their observer adds the "All" entry and triggers the first device
        // page.
        viewModel.allGroupAndProduct()
        // Previous and next walk the loaded device list with the same checks as a direct click.
        mBinding.ivLast.setOnClickListener(::selectPreviousDevice)
        mBinding.ivNext.setOnClickListener(::selectNextDevice)
        mBinding.ivTask.setOnClickListener(::sendTaskCommand)
        mBinding.ivHome.setOnClickListener(::sendHomeCommand)
        mBinding.ivBack.setOnClickListener(::sendBackCommand)
        mBinding.includeLayout.tvVolumeUp.setOnClickListener(::sendVolumeUpCommand)
        mBinding.includeLayout.tvVolumeDown.setOnClickListener(::sendVolumeDownCommand)

        // Checked sends the IME mode DISABLE, unchecked sends ENABLE.
        mBinding.includeLayout.keyboardSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                webrtcClient?.switchImeiMode(ActionImeInputValue.DISABLE)
            } else {
                webrtcClient?.switchImeiMode(ActionImeInputValue.ENABLE)
            }
        }
        // Checked sends ACTION_CONTROL_AUDIO with ENABLE, unchecked with DISABLE; "-1" is the
        // third argument of every audio command in this class.
        mBinding.includeLayout.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                webrtcClient?.sendActionCommandEvent(
                    ActionCommandEventType.ACTION_CONTROL_AUDIO,
                    ActionCommandEventValue.ENABLE,
                    "-1"
                )
            } else {
                webrtcClient?.sendActionCommandEvent(
                    ActionCommandEventType.ACTION_CONTROL_AUDIO,
                    ActionCommandEventValue.DISABLE,
                    "-1"
                )
            }
        }
        // 1.5 s after setup the same audio ENABLE and IME DISABLE commands are sent once, whatever
        // the switches show; if the client is still null they are dropped.
        Handler(Looper.getMainLooper()).postDelayed({
            webrtcClient?.sendActionCommandEvent(
                ActionCommandEventType.ACTION_CONTROL_AUDIO,
                ActionCommandEventValue.ENABLE,
                "-1"
            )
            webrtcClient?.switchImeiMode(ActionImeInputValue.DISABLE)
        }, 1500)

        // Pushes local clipboard changes to the cloud device; the listener is removed in onDestroy
        // through removeClipboardListener.
        clipboardManager = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager?.addPrimaryClipChangedListener(clipListener)

        // Refresh restarts at page 1 and load-more asks for the next page, both with the current
        // groupId; the page observer clears or appends based on pageNumber.
        mBinding?.includeLayout?.refreshLayout?.setOnRefreshListener {
            pageNumber = 1
            viewModel.pageList(pageNumber, pageSize, groupId, null)
        }
        mBinding?.includeLayout?.refreshLayout?.setOnLoadMoreListener {
            pageNumber++
            viewModel.pageList(pageNumber, pageSize, groupId, null)
        }

        // The first expiry check runs 30 s after start; later ones are scheduled by the
        // pageLiveData observer every 60 s.
        handler.postDelayed(expiryCheckTask, 30000)

    }

    override fun initListener() {
        super.initListener()
        mBinding.includeLayout.ivSelectGroup.setOnClickListener(::onGroupClick)
        mBinding.tvResolution.setOnClickListener(::onResolutionClick)
        mBinding.tvIsp.setOnClickListener(::onIspClick)
        // Both resolution labels start at the first level, matching switchClarity(1) in
        // connectWebrtc.
        mBinding.includeLayout.tvResolution.text = "流畅"
        mBinding.tvResolution.text = "流畅"
    }

    override fun observeLiveData() {
        viewModel?.run {
            // Prepends a synthetic "All" group with id "-1", marked selected, and selects it,
            // which loads the first device page without a group filter.
            allGroupAndProductLiveData.observe(this@CastScreenActivity) { it ->
                it?.let { groupItems ->
                    val itemAll = GroupItem().apply {
                        name = getString(R.string.all_device)
                        id = "-1"
                        isSelect = true
                    }
                    groupItems.add(0, itemAll)
                    groupAdapter.addData(groupItems)
                    selectGroup(itemAll)
                }
            }

            pageListLiveData.observe(this@CastScreenActivity) {
                it?.let { data ->
                    val newData = data.data ?: emptyList()
                    mBinding?.includeLayout?.refreshLayout?.let { layoutRefresh ->
                        val leftAdapter = this@CastScreenActivity.selectDeviceAdapter

                        //更新选中状态
                        selectedItem?.id?.let { selectedId ->
                            newData.forEach { item ->
                                item.isChecked = item.id == selectedId
                            }
                        }

                        // Page 1 replaces the list and later pages append. Example: a refresh
                        // returning 37 items clears and adds 37, and since 37 < 100 load-more is
                        // switched off.
                        if (pageNumber == 1) {
                            leftAdapter.data.clear()
                        }
                        leftAdapter.addData(newData)

                        layoutRefresh.setNoMoreData(newData.size < pageSize)

                        // Ends whichever spinner started this request.
                        if (layoutRefresh.isRefreshing) {
                            layoutRefresh.finishRefresh()
                        }
                        if (layoutRefresh.isLoading) {
                            layoutRefresh.finishLoadMore()
                        }
                    }
                }
            }
            // Handles expiryCheckTask results, taking the first item as the current device.
            // Expired (remainingDuration 0), frozen (freezeStatus "1") or an empty page shows a
            // dialog whose confirm posts refresh_home_list, opens MainActivity and finishes;
            // otherwise the next check is scheduled in 60 s, so checks stop once a dialog is
            // shown.
            pageLiveData.observe(this@CastScreenActivity) {
                it?.let { data ->
                    val pageData = data.data ?: emptyList()
                    if (pageData.isNotEmpty()) {
                        if (pageData[0].remainingDuration == 0L) {
                            //设备已到期
                            DialogHelper.getInstance().showTipDialog(
                                this@CastScreenActivity,
                                getString(R.string.warm_hint),
                                getString(
                                    R.string.cloud_phone_expired
                                )
                            ) {
                                EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
                                ARouter.getInstance()
                                    .build("/app/ui/MainActivity")
                                    .navigation()
                                finish()
                            }
                        } else if (pageData[0].freezeStatus == "1") {
                            //设备被冻结
                            DialogHelper.getInstance().showTipDialog(
                                this@CastScreenActivity,
                                getString(R.string.warm_hint),
                                getString(R.string.str_freezeStatus_tips)
                            ) {
                                EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
                                ARouter.getInstance()
                                    .build("/app/ui/MainActivity")
                                    .navigation()
                                finish()
                            }
                        } else {
                            handler.postDelayed(expiryCheckTask, 60000)
                        }
                    } else {
                        DialogHelper.getInstance().showTipDialog(
                            this@CastScreenActivity,
                            getString(R.string.warm_hint),
                            getString(
                                R.string.cloud_phone_expired
                            )
                        ) {
                            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
                            ARouter.getInstance().build("/app/ui/MainActivity")
                                .navigation()
                            finish()
                        }
                    }
                }

            }
            // Reuses the existing client through switchTo instead of rebuilding it. If the client
            // was released (for example during a restart), this does nothing. hostTurn must hold
            // at least one entry, and only the first is used. The config is kept for reconnects.
            getConnectConfigLiveData.observe(this@CastScreenActivity) {
                it?.let { connectConfig ->
                    this@CastScreenActivity.connectConfig = connectConfig
                    selectedItem?.run {
                        // The loading overlay stays up until FIRST_FRAME arrives for the new
                        // stream.
                        setNotice(getString(R.string.loading_in_progress))
                        webrtcClient?.switchTo(
                            connectConfig.roomId,
                            connectConfig.token,
                            connectConfig.signalServerUrl,
                            connectConfig.hostTurn[0]
                        )
                    }
                }
            }
            // Only the first result is read. Success posts restart_reset_list with that device at
            // running status 1, which postEvent turns into releasing the stream; a missing or
            // failed result only shows a toast.
            restartContainerData.observe(this@CastScreenActivity) {
                it?.let { restartContainers ->
                    val device = restartContainers.firstOrNull()
                    if (device == null) {
                        ToastUtil.show(getString(R.string.str_operate_fail))
                    } else if (device.success == true) {
                        val homeListItem = HomeListItem()
                        homeListItem.setDeviceRunningStatus(1)
                        homeListItem.code = device.deviceId
                        val homeListItems: MutableList<HomeListItem> = arrayListOf(homeListItem)
                        EventBus.getDefault().post(
                            BaseEventBus("restart_reset_list", homeListItems)
                        )
                    } else {
                        ToastUtil.show(getString(R.string.str_operate_fail))
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog each time but reuses the shared groupAdapter. A pick clears the device
     * list at once, leaves exactly one group selected, loads its first page and dismisses.
     */
    fun showChangeGroupDialog() {
        groupDialog =
            CustomDialog.build()
                .setCustomView(object :
                    OnBindView<CustomDialog>(R.layout.dialog_cast_screen_select_group) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val recyclerView: RecyclerView =
                            v.findViewById(R.id.controlRecyclerView)
                        recyclerView.layoutManager = LinearLayoutManager(this@CastScreenActivity)
                        recyclerView.adapter = groupAdapter
                        groupAdapter.setOnItemClickListener { _, _, position ->
                            selectDeviceAdapter.data.clear()
                            selectDeviceAdapter.notifyDataSetChanged()
                            selectedGroup = groupAdapter.getItem(position)
                            groupAdapter.data.forEachIndexed { index, groupItem ->
                                groupItem.isSelect = false
                            }
                            groupAdapter.data[position].isSelect = true
                            groupAdapter.notifyDataSetChanged()
                            selectGroup(selectedGroup)
                            dialog.dismiss()
                        }
                    }
                })
        groupDialog?.setDialogLifecycleCallback(ChangeGroupDialogListener())
        groupDialog?.setAlign(CustomDialog.ALIGN.TOP)
        groupDialog?.setMaskColor(Color.parseColor("#99000000"))
        // Anchored below the group icon, centred horizontally.
        groupDialog?.setAlignBaseViewGravity(mBinding.includeLayout.ivSelectGroup, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        groupDialog?.show(this)
    }

    /**
     * Lists three levels; positions 0, 1 and 2 call switchClarity with 1, 2 and 3 and set both
     * resolution labels to the chosen text. The success toast is shown whether or not a client
     * exists.
     */
    fun showResolutionDialog() {

        resolutionDialog =
            CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_cast_screen_select_resolution) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        val recyclerView: RecyclerView =
                            v.findViewById(R.id.controlRecyclerView)
                        val castScreenResolutionAdapter = CastScreenResolutionAdapter()
                        recyclerView.layoutManager = LinearLayoutManager(this@CastScreenActivity)
                        recyclerView.adapter = castScreenResolutionAdapter
                        castScreenResolutionAdapter.addData("流畅")
                        castScreenResolutionAdapter.addData("标清")
                        castScreenResolutionAdapter.addData("高清")
                        castScreenResolutionAdapter.notifyDataSetChanged()
                        castScreenResolutionAdapter.setOnItemClickListener { _, _, position ->
                            MobclickAgent.onEvent(this@CastScreenActivity, "yunjinei_qingxidu")
                            when (position) {
                                0 -> {
                                    webrtcClient?.switchClarity(1)
                                    mBinding.includeLayout.tvResolution.text = "流畅"
                                    mBinding.tvResolution.text = "流畅"

                                }
                                1 -> {
                                    webrtcClient?.switchClarity(2)
                                    mBinding.includeLayout.tvResolution.text = "标清"
                                    mBinding.tvResolution.text = "标清"
                                }
                                2 -> {
                                    webrtcClient?.switchClarity(3)
                                    mBinding.includeLayout.tvResolution.text = "高清"
                                    mBinding.tvResolution.text = "高清"
                                }
                            }
                            ToastUtil.show("清晰度切换成功")
                            dialog?.dismiss()
                        }
                    }
                })
        resolutionDialog?.setDialogLifecycleCallback(ResolutionDialogListener())
        resolutionDialog?.setAlign(CustomDialog.ALIGN.RIGHT_TOP)
        resolutionDialog?.setMaskColor(Color.parseColor("#99000000"))
        resolutionDialog?.setAlignBaseViewGravity(mBinding.tvResolution, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        resolutionDialog?.show(this)
    }

    /**
     * Reuses the resolution layout and adapter for four ISP choices. Each pick stores the code
     * under "isp_key", updates isp and the label, and requests a fresh config for the current
     * device, so the change takes effect through switchTo without leaving the screen.
     */
    fun showIspDialog() {
        ispDialog =
            CustomDialog.build()
                .setCustomView(object :
                    OnBindView<CustomDialog>(R.layout.dialog_cast_screen_select_resolution) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        val recyclerView: RecyclerView =
                            v.findViewById(R.id.controlRecyclerView)
                        val castScreenResolutionAdapter = CastScreenResolutionAdapter()
                        recyclerView.layoutManager = LinearLayoutManager(this@CastScreenActivity)
                        recyclerView.adapter = castScreenResolutionAdapter
                        castScreenResolutionAdapter.addData("移动")
                        castScreenResolutionAdapter.addData("电信")
                        castScreenResolutionAdapter.addData("联通")
                        castScreenResolutionAdapter.addData("随机")
                        castScreenResolutionAdapter.notifyDataSetChanged()
                        castScreenResolutionAdapter.setOnItemClickListener { _, _, position ->
                            when (position) {
                                0 -> {
                                    mBinding.tvIsp.text = "移动"
                                    MMKVUtil.setString("isp_key", "CM")
                                    isp = "CM"
                                }
                                1 -> {
                                    mBinding.tvIsp.text = "电信"
                                    MMKVUtil.setString("isp_key", "CT")
                                    isp = "CT"
                                }
                                2 -> {
                                    mBinding.tvIsp.text = "联通"
                                    MMKVUtil.setString("isp_key", "CU")
                                    isp = "CU"
                                }
                                3 -> {
                                    mBinding.tvIsp.text = "随机"
                                    MMKVUtil.setString("isp_key", "AUTO")
                                    isp = "AUTO"
                                }
                            }
                            viewModel.getConnectConfig(selectedItem?.code, isp)
                            dialog?.dismiss()
                        }
                    }
                })
        ispDialog?.setDialogLifecycleCallback(IspDialogListener())
        ispDialog?.setAlign(CustomDialog.ALIGN.RIGHT_TOP)
        ispDialog?.setMaskColor(Color.parseColor("#99000000"))
        ispDialog?.setAlignBaseViewGravity(mBinding.tvIsp, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        ispDialog?.show(this)
    }

    private fun onGroupClick(v: View) {
        showChangeGroupDialog()
    }

    private fun onResolutionClick(v: View) {
        showResolutionDialog()
    }

    private fun onIspClick(v: View) {
        showIspDialog()
    }

    private fun toggleLeftLayout(v: View) {
        if (mBinding.leftLayout.visibility == View.VISIBLE) {
            mBinding.leftLayout.visibility = View.GONE
        } else {
            mBinding.leftLayout.visibility = View.VISIBLE
        }
    }

    private fun hideLeftLayout(v: View) {
        mBinding.leftLayout.visibility = View.GONE
    }

    /**
     * Finds the current device by id and moves to the row before it; nothing happens when it is
     * first, not in the loaded list, or selectedItem is null. Example: rows [A, B, C] with B
     * current tests A against the auth, expiry and freeze rules, then checks A, makes it current,
     * shows its info and requests its config.
     */
    private fun selectPreviousDevice(v: View) {
        val id = selectedItem?.id ?: return

        val deviceList = selectDeviceAdapter.data
        for ((index, device) in deviceList.withIndex()) {
            if (device.id == id && index != 0) {
                if (!UserInfoHelper.getInstance().getUserInfo().isCanEditAuthorizedDevice) {
                    if ("1" == selectDeviceAdapter.getItem(index - 1)?.authType) {
                        ToastUtil.show(getString(R.string.str_authorize_tips))
                        return
                    }
                }
                if (selectDeviceAdapter.getItem(index - 1)?.remainingDuration == 0L) {
                    ToastUtil.show(getString(R.string.cloud_phone_expired))
                    return
                }
                if (selectDeviceAdapter.getItem(index - 1)?.freezeStatus == "1") {
                    ToastUtil.show(getString(R.string.str_freezeStatus_tips))
                    return
                }
                deviceList[index].isChecked = false
                deviceList[index - 1].isChecked = true  // 将前一个设备设置为选中
                selectDeviceAdapter.notifyDataSetChanged()
                selectedItem = selectDeviceAdapter.getItem(index - 1)
                viewModel.getConnectConfig(selectedItem?.code, isp)
                showDeviceInfo(selectedItem)
            }
        }
    }

    /**
     * Mirror of selectPreviousDevice moving to the following row; on the last row nothing happens,
     * so rows [A, B, C] with C current keep C.
     */
    private fun selectNextDevice(v: View) {
        val id = selectedItem?.id ?: return

        val deviceList = selectDeviceAdapter.data
        for ((index, device) in deviceList.withIndex()) {
            if (device.id == id && index < selectDeviceAdapter.data.size - 1) {
                if (!UserInfoHelper.getInstance().getUserInfo().isCanEditAuthorizedDevice) {
                    if ("1" == selectDeviceAdapter.getItem(index + 1)?.authType) {
                        ToastUtil.show(getString(R.string.str_authorize_tips))
                        return
                    }
                }

                if (selectDeviceAdapter.getItem(index + 1)?.remainingDuration == 0L) {
                    ToastUtil.show(getString(R.string.cloud_phone_expired))
                    return
                }

                if (selectDeviceAdapter.getItem(index + 1)?.freezeStatus == "1") {
                    ToastUtil.show(getString(R.string.str_freezeStatus_tips))
                    return
                }
                deviceList[index].isChecked = false
                deviceList[index + 1].isChecked = true  // 将后一个设备设置为选中
                selectDeviceAdapter.notifyDataSetChanged()
                selectedItem = selectDeviceAdapter.getItem(index + 1)
                showDeviceInfo(selectedItem)
                viewModel.getConnectConfig(selectedItem?.code, isp)
            }
        }
    }


    /**
     * Navigation and volume keys reach the remote device through sendCommand and are dropped while
     * no client exists.
     */
    private fun sendTaskCommand(v: View) {
        webrtcClient?.sendCommand(CommandCode.TASK)
    }

    private fun sendHomeCommand(v: View) {
        webrtcClient?.sendCommand(CommandCode.HOME)
    }

    private fun sendBackCommand(v: View) {
        webrtcClient?.sendCommand(CommandCode.BACK)
    }

    private fun sendVolumeUpCommand(v: View) {
        webrtcClient?.sendCommand(CommandCode.VOICE_ADD)
    }

    private fun sendVolumeDownCommand(v: View) {
        webrtcClient?.sendCommand(CommandCode.VOICE_DOWN)
    }

    /**
     * Releases the stream and cancels the pending reconnect and expiry tasks and the scope's
     * coroutines, so none runs against a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        webrtcClient?.release()
        webrtcClient = null
        handler.removeCallbacks(reconnectTask)
        handler.removeCallbacks(expiryCheckTask)
        // Also clears clipboardManager, so a CloudClipData or clip sync arriving later does
        // nothing.
        removeClipboardListener()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On every resume the local clipboard is read 1.5 s later and its text sent to the cloud
        // device; full-screen flags are reapplied each time.
        Handler(Looper.getMainLooper()).postDelayed({
            readDeviceClipboard()
        }, 1500)
        applyFullScreen()
    }

    /**
     * Socket, ICE, connection-change and success states are ignored.
     */
    override fun onStateChanged(state: PullMonitorState) {
        when (state) {
            is PullMonitorState.OnSocketStateChanged -> return
            is PullMonitorState.OnWebRTCStateChanged -> handleStreamState(state.rtcState)
            is PullMonitorState.Reconnect -> {
                // The message depends on whether the stream had ever connected: true, false or
                // unknown. The client is then asked to reconnect with its current settings,
                // without a new config.
                val msg = when (state.wasEverConnected) {
                    true -> "连接已断开"
                    false -> "连接失败，请检查网络后重试"
                    null -> "连接异常"
                }
                setNotice(msg)
                Toast.makeText(this, "$msg ==== ${state.wasEverConnected}", Toast.LENGTH_SHORT)
                    .show()
                webrtcClient?.reconnect()
            }

            is PullMonitorState.CurrentClarity -> {
                // Counts consecutive reports whose level is not 4 and goes back to 1 when level 4
                // arrives.
                if (state.level != 4) {
                    clarityCount++
                } else {
                    clarityCount = 1
                }
            }

            is PullMonitorState.Failure -> {
                setNotice(state.errorMessage)
                Toast.makeText(
                    this,
                    "错误: ${state.code.code} ${state.errorMessage}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is PullMonitorState.CameraFail -> {
                Toast.makeText(this, "摄像头: ${state.message}", Toast.LENGTH_SHORT).show()
            }

            is PullMonitorState.OnIceStateChanged -> return
            is PullMonitorState.OnConnectionChange -> return
            is PullMonitorState.ConnectSuccess -> return
            is PullMonitorState.CloudClipData -> {
                // Cloud clipboard text is written to the local clipboard on the UI thread under
                // the label "hb_cloud_phone".
                runOnUiThread {
                    clipboardManager?.setPrimaryClip(
                        ClipData.newPlainText("hb_cloud_phone", state.data)
                    )
                }
            }

            is PullMonitorState.ImeiStatus -> {
                Log.e("lyt", "键盘${state.imeiMode}")
            }
        }
    }

    override fun onWebRTCReport(report: WebRTCReport) {
        // Each report is handed to castScreenOnWebRtcReport on the main-dispatcher scope, so
        // processing stops once onDestroy cancels it.
        scope.launch {
            castScreenOnWebRtcReport(report, this@CastScreenActivity)
        }
    }

    /**
     * Called at start, on every resume, before a restart and before a reconnect.
     */
    fun applyFullScreen() {
        ViewTools.setStatusAndNavBar(this)
        ViewTools.setFullScreen(this)
    }

    /**
     * ClipboardUtils delivers the text through a callback, which is forwarded unchanged.
     */
    private fun readDeviceClipboard() {
        ClipboardUtils.readClipboard(this) { text ->
            sendClipboardToCloud(text)
        }
    }

    private fun sendClipboardToCloud(text: String) {
        webrtcClient?.clipDataToCloud(text)
    }

    /**
     * Only the first clip item's text is sent.
     */
    private fun syncClipboardToCloud() {
        val primaryClip = clipboardManager?.primaryClip
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val text = primaryClip.getItemAt(0).text
            webrtcClient?.clipDataToCloud(text.toString())
        }
    }

    private var clarityCount = 1

    /**
     * Only FIRST_FRAME changes the screen, hiding the overlay set by setNotice; kick-out,
     * unavailable and full-room states are only logged.
     */
    private fun handleStreamState(type: WebRTCStateType) {
        when (type) {
            WebRTCStateType.FIRST_FRAME -> {
                scope.launch {
                    hideNotice()
                }
            }

            WebRTCStateType.ENTER_ROOM -> {}
            WebRTCStateType.KICK_OUT -> Log.e(tag, "已被踢出房间")
            WebRTCStateType.CLOUD_NOT_AVAILABLE -> Log.e(tag, "当前云机不可用")
            WebRTCStateType.ROOM_UPPER_LIMIT -> Log.e(tag, "房间连接数已满")
        }
    }

    /**
     * hostTurn must be non-empty, since only its first entry is used as the TURN server.
     */
    private fun turnServerTesterHost(item: HomeListItem, connectConfig: ConnectConfigBean) {
        scope.launch {
            connectWebrtc(item, connectConfig, connectConfig.hostTurn[0])
        }
    }

    /**
     * Shows the device's running status, then replaces any existing client with a new one for this
     * room, token and signal server, tied to this activity's lifecycle. This activity is
     * registered for states and reports before connect renders into castContainer, and the stream
     * starts at clarity 1. A null item shows a data error and leaves the current client untouched.
     */
    private fun connectWebrtc(item: HomeListItem?, connectConfig: ConnectConfigBean, turn: String) {
        if (item == null) {
            ToastUtil.show(getString(R.string.data_error))
            return
        }
        setNotice(DeviceStatusFormatter.getStatusText(context, item.deviceRunningStatus))
        val roomId = connectConfig.roomId
        val signalServerUrl = connectConfig.signalServerUrl
        val token = connectConfig.token

        webrtcClient?.release()
        webrtcClient = null
        webrtcClient = WebrtcClient.Builder(applicationContext)
            .signalServerUrl(signalServerUrl)
            .roomId(roomId)
            .token(token)
            .identityType(IdentityType.Android)
            .turnServerUrl(turn)
            .lifecycleOwner(this)
            .build()

        webrtcClient?.setStateListener(this)
        webrtcClient?.setReportListener(this)

        webrtcClient?.connect(mBinding.castContainer)

        webrtcClient?.switchClarity(1)
    }

    /**
     * For restart_reset_list, only the entry whose code matches the current device is acted on.
     * Status 1 releases the stream and shows the restarting notice; status 0 stores the status and
     * schedules reconnectTask in 6 s, removing any pending one first so repeated events still give
     * one reconnect.
     */
    override fun postEvent(event: BaseEventBus) {
        super.postEvent(event)
        if (event.key == "restart_reset_list") {
            (event.value as MutableList<HomeListItem>).forEach { it ->
                if (it.code == selectedItem?.code) {
                    if (it.deviceRunningStatus == 0) {
                        handler.removeCallbacks(reconnectTask)
                        handler.postDelayed(reconnectTask, 6000)
                        selectedItem?.deviceRunningStatus = it.deviceRunningStatus
                    } else if (it.deviceRunningStatus == 1) {
                        webrtcClient?.release()
                        webrtcClient = null
                        setNotice(getString(R.string.restarting_in_progress))
                    }
                }
            }
        }
    }

    // 新建一个 Runnable 实例：
    private val reconnectTask = Runnable {
        reconnectDevice()
    }

    /**
     * Rebuilds the stream from the stored device and the latest config; does nothing if either is
     * null.
     */
    private fun reconnectDevice() {
        selectedItem?.let { item ->
            connectConfig?.let { config ->
                applyFullScreen()
                turnServerTesterHost(item, config)
            }
        }
    }

    /**
     * Resets paging and sets the groupId used by later refresh and load-more, with "0" and "-1"
     * turned into null; groupItem must be non-null. The "All" entry requests without a group and
     * shows the all-devices title, other groups pass their own id and show their name.
     */
    private fun selectGroup(groupItem: GroupItem?) {
        pageNumber = 1
        groupId = groupItem?.id
        if (groupId == "0" || groupId == "-1") {
            groupId = null
        }
        if (groupItem!!.id == "-1") {
            viewModel.pageList(pageNumber, pageSize, null, null)
            mBinding.includeLayout.tvSelectDevicesTitle.text = getString(R.string.all_device)
        } else {
            viewModel.pageList(pageNumber, pageSize, groupItem.id, null)
            mBinding.includeLayout.tvSelectDevicesTitle.text = groupItem.name
        }
    }

    /**
     * item must be non-null. Both name labels show nickName when it is non-empty, else name:
     * nickName "" and name "X1" shows "X1". The head image is loaded with Glide from spuImsg.
     */
    private fun showDeviceInfo(item: HomeListItem?) {
        val nameView = mBinding.includeLayout.tvDeviceName
        val device = item!!
        nameView.text = if (TextUtils.isEmpty(device.nickName)) device.name else device.nickName
        mBinding.includeLayout.tvDeviceId.text = device.id
        mBinding.includeLayout.tvDeviceGroup.text = device.groupName
        Glide.with(this).load(device.spuImsg).into(mBinding.ivHead)
        mBinding.tvDeviceName1.text =
            if (TextUtils.isEmpty(device.nickName)) device.name else device.nickName
    }

    /**
     * Fires on each local clipboard change while registered.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener {
        syncClipboardToCloud()
    }

    fun removeClipboardListener() {
        clipboardManager?.removePrimaryClipChangedListener(clipListener)
        clipboardManager = null
    }

    /**
     * These setters post to the UI thread, so callers on other threads can use them.
     */
    fun setStatsText(s: String?) {
        runOnUiThread { mBinding.includeLayout.tvLossRate.text = s }
    }

    fun setIspText(s: String?) {
        runOnUiThread { mBinding.includeLayout.tvIsp.text = s }
    }

    /**
     * Shows the text in both delay labels and tints the icon by the number before " ms": up to 100
     * green, 101 to 200 yellow, 201 to 300 orange, above that red. Example: "250 ms" parses to 250
     * and gives orange; text that does not parse, such as "-- ms", falls back to green.
     */
    fun setPingText(value: String) {
        runOnUiThread {
            mBinding.includeLayout.tvDelay.text = value
            mBinding.tvDelay1.text = value
            try {
                // Extract the integer part of the ping value
                val pingValue = value.replace(" ms", "").toInt()
                val colorId = when {
                    pingValue <= 100 -> R.color.color_green
                    pingValue <= 200 -> R.color.color_yellow
                    pingValue <= 300 -> R.color.color_orange
                    else -> R.color.color_red
                }
                mBinding.ivDelay.setColorFilter(resources.getColor(colorId))
            } catch (e: Exception) {
                mBinding.ivDelay.setColorFilter(resources.getColor(R.color.color_green))
            }
        }
    }

    /**
     * Shows the loading overlay with the message until hideNotice removes it; both post to the UI
     * thread, so client callbacks can call them.
     */
    private fun setNotice(s: String) {
        runOnUiThread {
            mBinding.tvTips.text = s
            mBinding.loadingLayout.visibility = View.VISIBLE
        }
    }

    private fun hideNotice() {
        runOnUiThread {
            mBinding.loadingLayout.visibility = View.GONE
        }
    }

}
