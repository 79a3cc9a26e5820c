/*
 * Carries the card text fields, the vip style selector and the QR url for IdCardHelper.
 */
package com.example.serversocket

class IdCardParams(
    var name: String?,
    var position: String?,
    var company: String?,
    var phone: String?,
    var wechat: String?,
    var address: String?,
    var vip: Int?,
    var url: String?
)
