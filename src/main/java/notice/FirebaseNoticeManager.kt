package notice

/** Tracking properties of a push: its id, title, body and the entries of its data map. */
object FirebaseNoticeManager {
    @JvmStatic
    fun transform(pushId: String?, title: String?, body: String?, data: Map<String, String>?): Map<String, Any?> {
        val props = HashMap<String, Any?>()
        data?.let { props.putAll(it) }
        props["push_id"] = pushId ?: ""
        props["push_title"] = title ?: ""
        props["push_body"] = body ?: ""
        return props
    }
}
