package reflect.cache;

/**
 * Method instances associated with the same receiver.
 */
public final class ReceiverMethodKey {

    /**
     * Method receiver.
     */
    public final Object receiver;
    /**
     * Method instance used to initialize this instance.
     */
    public final MethodKey key;
    /**
     * Not part of equals or hashCode.
     */
    public final int index;
    /**
     * Indicates whether the current method instance is available.
     */
    public volatile boolean valid;

    public ReceiverMethodKey(Object receiver, MethodKey key, int index) {
        this.receiver = receiver;
        this.key = key;
        this.index = index;
        valid = true;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReceiverMethodKey) {
            ReceiverMethodKey that = (ReceiverMethodKey) o;
            // Receivers are compared by identity, not by their equals.
            return this.receiver == that.receiver && this.key.equals(that.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The key's signature must already be built by initSignature, or this throws a
        // NullPointerException.
        return receiver.hashCode() + key.signature.hashCode();
    }
}
