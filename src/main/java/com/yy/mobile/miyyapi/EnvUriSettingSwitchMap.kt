package com.yy.mobile.miyyapi
