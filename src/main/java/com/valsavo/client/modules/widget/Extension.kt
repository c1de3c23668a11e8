package com.valsavo.client.modules.widget
