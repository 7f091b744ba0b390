// Stand-in for Cloopen's CCPRestSmsSDK: sends nothing; logs the message and answers success.
//
// sendTemplateSMS writes one line with android.util.Log.i under the tag "CCPRestSmsSDK":
//   sendTemplateSMS to=<phone> template=<templateId> datas=<values joined by ",">
// and answers {"statusCode": "000000", "data": {"to": <phone>, "templateId": <templateId>}}.
package com.cloopen.rest.sdk;

import android.util.Log;

import java.util.HashMap;

public class CCPRestSmsSDK {

    private static final String TAG = "CCPRestSmsSDK";

    private String server;
    private String port;
    private String accountSid;
    private String accountToken;
    private String appId;

    public CCPRestSmsSDK() {
    }

    public void init(String serverIP, String serverPort) {
        this.server = serverIP;
        this.port = serverPort;
    }

    public void setAccount(String accountSid, String accountToken) {
        this.accountSid = accountSid;
        this.accountToken = accountToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public HashMap<String, Object> sendTemplateSMS(String to, String templateId, String[] datas) {
        StringBuilder joined = new StringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                if (i > 0) {
                    joined.append(',');
                }
                joined.append(datas[i]);
            }
        }
        Log.i(TAG, "sendTemplateSMS to=" + to + " template=" + templateId + " datas=" + joined);

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("to", to);
        data.put("templateId", templateId);
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("statusCode", "000000");
        result.put("data", data);
        return result;
    }
}
