// Stand-in for the vendor's login types and errors.
package com.unionyy.mobile.magnet.core.repo

enum class LoginType { Password }

class LoginException(message: String) : Exception(message)
