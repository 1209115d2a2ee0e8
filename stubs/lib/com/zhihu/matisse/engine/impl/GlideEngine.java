// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine: the thumbnail loader handed to the picker.
// This picker is the system's own, which shows its own thumbnails, so the engine only names the choice.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
