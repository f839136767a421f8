// Stand-in for Glide's Target: a type only (the listener is passed null).
package com.bumptech.glide.request.target;

public interface Target {
}
