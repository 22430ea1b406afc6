/*
 * Holds, in final fields, an encoder, data of the type that encoder takes, and the options to pass
 * along with them.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public final class EncodeRequest<DataType> {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public EncodeRequest(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
