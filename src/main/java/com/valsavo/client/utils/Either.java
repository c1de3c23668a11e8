/*
 * Holds one of two values, left or right. Which side it is depends only on whether right is
 * non-null, so right(null) behaves as a left holding null.
 */
package com.valsavo.client.utils;

public class Either<A, B> {
	private A left = null;
	private B right = null;

	private Either(A left, B right) {
		this.left = left;
		this.right = right;
	}

	public static <A, B> Either<A, B> left(A value) {
		return new Either<>(value, null);
	}

	public static <A, B> Either<A, B> right(B value) {
		return new Either<>(null, value);
	}

	/**
	 * Calls exactly one of the two functions, leftFunction whenever right is null.
	 */
	public void fold(Function<A> leftFunction, Function<B> rightFunction) {
		if (right == null) {
			leftFunction.apply(left);
		} else {
			rightFunction.apply(right);
		}
	}

	interface Function<T> {
		void apply(T value);
	}

	public A getLeft() {
		return left;
	}

	public B getRight() {
		return right;
	}

	public boolean isRight() {
		return right != null;
	}
}
