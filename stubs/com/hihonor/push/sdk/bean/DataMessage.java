// Stand-in for Honor push: a push message.
package com.hihonor.push.sdk.bean;

public class DataMessage {
}
