package com.hb.common.bean;

import java.util.List;

/**
 * What the stream needs to reach one cloud phone: its room, the room token, the signal server and
 * the TURN hosts for the chosen ISP.
 */
public class ConnectConfigBean {
    private String roomId;
    private String token;
    private String signalServerUrl;
    private List<String> hostTurn;

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public String getSignalServerUrl() {
        return signalServerUrl;
    }

    public List<String> getHostTurn() {
        return hostTurn;
    }
}
