package com.hb.cloud_phone.cast_screen.ui

import com.google.gson.reflect.TypeToken
import com.hb.common.bean.ConnectConfigBean
import com.hb.common.bean.HomeListItem

/** Gson type of the "connectConfig" extra. */
class ConnectConfigTypeToken : TypeToken<ConnectConfigBean>()

/** Gson type of the "data" extra, the device to show. */
class HomeListItemTypeToken : TypeToken<HomeListItem>()
