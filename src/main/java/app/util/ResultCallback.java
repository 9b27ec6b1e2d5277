/*
 * Callback that receives either a ResultEntry or an Exception, each returning a boolean.
 */
package app.util;

import t3.ResultEntry;

public interface ResultCallback
{
    boolean onResult(ResultEntry result);
    
    boolean onException(Exception ex);
}
