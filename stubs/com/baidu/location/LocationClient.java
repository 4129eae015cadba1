// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): location is a device
// service. The app only keeps a field of this type and never starts it, so it has no members.
package com.baidu.location;

public class LocationClient {
}
