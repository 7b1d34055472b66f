/*
 * Callbacks for reporting a long task's progress: either a minimum-maximum range with a current
 * value or an indeterminate mode, plus a message, completion and cancel requests polled through
 * isCanceled.
 */
package lanvarex.lib.misc;

public interface IProgressListener 
{
   public void setIndeterminante(boolean indeterminate);
   public void setEnabledCancel(boolean enabled);
   public boolean isCanceled();
   public void setMinimum(int minimum);
   public void setMaximum(int maximum);
   public void setValue(int value);
   public void setFinished();
   public void setMessage(String message);
}
