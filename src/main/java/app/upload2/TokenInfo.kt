/*
 * Holds the fields of an upload credential and target description, including keys, token, policy,
 * signature, bucket, host and URLs. Every property is nullable, so readers must handle absent
 * values. As a data class it gets equality, copy and component functions over all eighteen
 * properties.
 */
package app.upload2

data class TokenInfo(val accessKeySecret: String?,
                     val accessKeyId: String?,
                     val securityToken: String?,
                     val maxFileLen: Long?,
                     val policy: String?,
                     val signature: String?,
                     val key: String?,
                     val path: String?,
                     val expire: Int?,
                     val bucket: String?,
                     val storage: String?,
                     val authorization: String?,
                     val method: String?,
                     val uriPrefix: String?,
                     val host: String?,
                     val saveKey: String?,
                     val signUrl: String?,
                     val fileUrl: String?) {

}
