<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Terms and Conditions</title></head>
<body><h1>Terms and Conditions</h1><p>This page stands in for the app's terms and conditions of the subscription plans.</p></body></html>
