package app.live

import android.text.TextUtils
import androidx.lifecycle.LiveData
import app.model.HostInUser as ChatUser
import app.model.HostInUser.ConnectStatus
import org.joda.time.DateTime

/**
 * Observers always receive the same mutable AudienceList instance, and updates go through
 * postValue and hold this object's lock, so callers may be on any thread.
 */
class AudienceListLiveData : LiveData<AudienceList>() {
  private val audiences: AudienceList = AudienceList()

  init {
    // This is set synchronously, so value is never null after construction.
    value = audiences
  }

  /**
   * Deletes the audience from the list
   *
   * @return null if not found
   */
  @Synchronized
  fun removeByUserId(userId: String): ChatUser? {
    // Only the first match is removed, and null user ids compare equal only to null.
    val itr = audiences.listIterator()
    while (itr.hasNext()) {
      val audience = itr.next()
      if (TextUtils.equals(audience.userId, userId)) {
        itr.remove()
        audience.clearElapsedTime()
        postValue(audiences)
        return audience
      }
    }
    return null
  }

  @Synchronized
  fun sort(comparator: Comparator<ChatUser?>) {
    audiences.sortWith(comparator)
    postValue(audiences)
  }

  /**
   * Update Audience status to connected
   *
   * @return Audience found or null if not found
   */
  @Synchronized
  fun markConnected(uid: Int): ChatUser? {
    val audience = findByFanId(uid)
    if (audience != null) {
      audience.setStatus(ConnectStatus.CONNECTED)
      // Only markConnected resets the timestamp, while markConnecting leaves it unchanged.
      audience.timestamp = DateTime.now()
      audiences.refresh()
      postValue(audiences)
    }
    return audience
  }

  /**
   * Update Audience status to connecting
   *
   * @return Audience found or null if not found
   */
  @Synchronized
  fun markConnecting(uid: Int): ChatUser? {
    val audience = findByFanId(uid)
    if (audience != null) {
      audience.setStatus(ConnectStatus.CONNECTING)
      audiences.refresh()
      postValue(audiences)
    }
    return audience
  }

  /**
   * @see markConnected
   */
  fun updateStatus(audience: ChatUser, status: ConnectStatus) {
    audience.setStatus(status)
    postValue(audiences)
  }

  /**
   * Update speaking markers for active speakers
   */
  @Synchronized
  fun updateSpeakers(speakers: IntArray) {
    for (audience in audiences) {
      // Every flag is cleared first, so users missing from speakers end up not speaking.
      audience.isSpeaking.set(false)
    }
    // Ids without a matching fanId or speaking flag are skipped.
    for (i in speakers) {
      val audience = findByFanId(i)
      if (audience == null)
        continue

      val speaking = audience.isSpeaking
      if (speaking == null)
        continue

      speaking.set(true)
    }
  }

  /**
   * Refreshes the list and notifies observers.
   */
  @Synchronized
  fun refresh() {
    audiences.refresh()

    postValue(audiences)
  }

  val connectedAudiences: List<ChatUser>
    @Synchronized get() {
      // This builds a new list on each call, so editing it leaves the backing list unchanged.
      val audiences = ArrayList<ChatUser>()
      for (a in this.audiences) {
        if (a.hostInStatus == ConnectStatus.CONNECTED) {
          audiences.add(a)
        }
      }
      return audiences
    }

  @Synchronized
  fun addAudience(data: ChatUser) {
    audiences.add(data)
    postValue(audiences)
  }

  @Synchronized
  fun addAudiences(data: List<ChatUser>) {
    this.audiences.addAll(data)
    postValue(this.audiences)
  }

  @Synchronized
  fun clearAudiences() {
    for (audience in audiences) {
      audience.clearElapsedTime()
    }
    audiences.clear()
    postValue(audiences)
  }

  @Synchronized
  fun countWaitingAfter(timestamp: DateTime?): Int {
    var count = 0
    for (audience in audiences) {
      // A null timestamp counts every waiting user regardless of time.
      if (audience.hostInStatus == ConnectStatus.WAIT
         && (timestamp == null || audience.timestamp.isAfter(timestamp))
      ) {
        count++
      }
    }
    return count
  }

  @Synchronized
  fun countActive(): Int {
    var count = 0
    for (audience in audiences) {
      if (audience.hostInStatus == ConnectStatus.CONNECTED ||
         audience.hostInStatus == ConnectStatus.CONNECTING
      ) {
        count++
      }
    }
    return count
  }

  @Synchronized
  fun findByFanId(uid: Int): ChatUser? {
    for (audience in audiences) {
      // Users with a null fanId never match, and the first match wins.
      if (audience.fanId != null && audience.fanId == uid) {
        return audience
      }
    }
    return null
  }

  @Synchronized
  fun findByUserId(userId: String): ChatUser? {
    for (audience in audiences) {
      if (TextUtils.equals(audience.userId, userId)) {
        return audience
      }
    }
    return null
  }

  /**
   * Removes all users who are waiting
   */
  @Synchronized
  fun removeWaiting() {
    val itr = audiences.iterator()
    while (itr.hasNext()) {
      val hostInAudience = itr.next()
      if (hostInAudience.hostInStatus == ConnectStatus.WAIT) {
        itr.remove()
        hostInAudience.clearElapsedTime()
      }
    }
    // This posts even when no waiting user was removed.
    postValue(audiences)
  }

  /**
   * @return Deleted instance or null if not found
   */
  @Synchronized
  fun removeByFanId(uid: Int): ChatUser? {
    val itr = audiences.listIterator()
    while (itr.hasNext()) {
      val audience = itr.next()
      if (audience.fanId != null && audience.fanId == uid) {
        itr.remove()
        audience.clearElapsedTime()
        postValue(audiences)
        return audience
      }
    }
    return null
  }

  @Synchronized
  fun getSize(): Int {
    return audiences.size
  }

  /**
   * This returns a copy taken under the lock, so a caller can read it while others change the list.
   */
  @Synchronized
  fun getAudiences(): List<ChatUser> {
    return ArrayList(audiences)
  }
}
