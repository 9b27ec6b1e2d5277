package reflect.cache;

import java.lang.reflect.Method;

/**
 * A method that can be referenced across receivers.
 */
public final class MethodKey {

    /**
     * Method related to this identifier.
     */
    public final Method method;
    /**
     * Not part of equals or hashCode, so keys differing only in index are equal.
     */
    public final int index;
    /**
     * Parameter type matched by this method key.
     */
    public final Class<?> parameterType;
    /**
     * String desc of this method key, which is used by its equals method,
     * and also by the hash code of {@link ReceiverMethodKey}.
     */
    public String signature;

    /**
     * The signature stays null here and is built only by initSignature.
     */
    public MethodKey(Method method, int index, Class parameterType) {
        this.method = method;
        this.index = index;
        this.parameterType = parameterType;
    }

    /**
     * Initialize string desc of this method key.
     */
    public final synchronized void initSignature() {
        if (null == signature) {
            // Built once. For method foo of a.B taking String: "a.B#foo(java.lang.String", with no
            // closing parenthesis.
            signature = new StringBuilder(64).append(method.getDeclaringClass().getName()).append('#').
                    append(method.getName()).append('(').append(parameterType.getName()).toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MethodKey) {
            // Both sides are built first, so neither signature is null when compared.
            initSignature();
            MethodKey key = (MethodKey) o;
            key.initSignature();
            return signature.equals(key.signature);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Equal signatures imply the same declaring class name and method name, which is all
        // Method.hashCode uses, so equal keys hash alike.
        return method.hashCode();
    }
}
