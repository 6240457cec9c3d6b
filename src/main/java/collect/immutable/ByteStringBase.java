/*
 * Empty abstract layer between ByteString and LiteralByteString.
 */
package collect.immutable;

abstract class ByteStringBase extends ByteString {
}
