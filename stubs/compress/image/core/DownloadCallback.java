// Stand-in for the compressor callback of compress.image.core (a renamed Luban-like API, not served):
// start, result file or error, on the main thread.
package compress.image.core;

import top.zibin.luban.OnCompressListener;

public interface DownloadCallback extends OnCompressListener {
}
