// Stand-in for fresco (binaryresource): cached bytes.
package com.facebook.binaryresource;

public interface BinaryResource {
    long size();
}
