// Stand-in for the pull-stream SDK's com.yjz.pullstream.webrtc.signal.IdentityType (no registry
// serves the SDK): who joins the room.
package com.yjz.pullstream.webrtc.signal

enum class IdentityType { Android }
