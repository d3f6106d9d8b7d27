// Stand-in for the pull-stream SDK's command values in com.yjz.pullstream.webrtc.data (no registry
// serves the SDK): keys, action events and the input-method switch that the app sends.
package com.yjz.pullstream.webrtc.data

enum class CommandCode { BACK, HOME, TASK, VOICE_ADD, VOICE_DOWN }

enum class ActionCommandEventType { ACTION_CONTROL_AUDIO }

enum class ActionCommandEventValue { ENABLE, DISABLE }

enum class ActionImeInputValue { ENABLE, DISABLE }
