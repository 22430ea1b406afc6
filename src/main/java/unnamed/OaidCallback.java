/*
 * Holds an OAID string with its IGetter listener so that running it hands the string to
 * onOAIDGetComplete.
 */
package unnamed;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IOAID;

public final class OaidCallback implements Runnable {

  public final IGetter listener;
  public final String oaid;

  public OaidCallback(IOAID source, IGetter listener, String oaid) {
    this.listener = listener;
    this.oaid = oaid;
  }

  @Override
  public final void run() {
    listener.onOAIDGetComplete(oaid);
  }
}
